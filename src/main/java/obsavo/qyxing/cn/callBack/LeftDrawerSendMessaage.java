/*
 * Single-method callback that passes a Bundle to its implementer through leftDrawerSendMessaage.
 */
package obsavo.qyxing.cn.callBack;

import android.os.Bundle;

/*发消息到 activity*/
public interface LeftDrawerSendMessaage {
   void leftDrawerSendMessaage(Bundle bundle);
}
