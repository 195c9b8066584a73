package obsavo.qyxing.cn.chatRoom;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;

/**
 * Base of the chat screen: a support activity with the app's background helper setBackGroundRL.
 */
public class BaseActivity extends BaseActivityInfo01 {
}
