/*
 * Base callback for a data request; only onSuccessed must be overridden, and it receives the
 * result as a string.
 */
package obsavo.qyxing.cn.callBack;

public abstract class DataCallBack {
	public void onStart(){};
	public abstract void onSuccessed(String data);
	public void onFailed(){};
	public void onCancle(){};
}
