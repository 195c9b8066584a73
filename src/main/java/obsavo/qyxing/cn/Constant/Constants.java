/*
 * Shared string keys, here the preference key for the first-launch flag.
 */
package obsavo.qyxing.cn.Constant;

public interface Constants {


    /*
    * SharedPreferencesUtil 中apk是否为首次进入
    * */
    public static final String ISFIRSTENTER = "isfirstenter";

}
