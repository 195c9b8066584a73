/*
 * Single-method callback that hands a Bundle to whoever implements getImageUrl.
 */
package obsavo.qyxing.cn.callBack;

import android.os.Bundle;

/*发消息到 activity*/
public interface ImageUrl {
   void getImageUrl(Bundle bundle);
}
