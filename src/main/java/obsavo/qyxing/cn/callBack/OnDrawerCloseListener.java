/*
 * Callback with a single no-argument method, onDrawerClose, for implementers to react to.
 */
package obsavo.qyxing.cn.callBack;

public interface OnDrawerCloseListener {
    void onDrawerClose();
}
