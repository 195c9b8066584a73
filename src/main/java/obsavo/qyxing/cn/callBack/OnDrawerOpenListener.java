/*
 * Callback with a single no-argument method, onDrawerOpen, for implementers to react to.
 */
package obsavo.qyxing.cn.callBack;

public interface OnDrawerOpenListener {
    void onDrawerOpen();
}
