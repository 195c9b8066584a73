package obsavo.qyxing.cn.widget;

public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     */
    void onItemClicked(WheelView wheel, int itemIndex);

}
