package obsavo.qyxing.cn.widget;

public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * * newValue 最新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
