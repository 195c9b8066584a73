/*
 * WeChat opens this screen, and its intent is handed to the WeChat API, which calls onResp with
 * the reply. A payment reply's error code is posted as text on the default EventBus, and the
 * screen then closes whatever the reply was.
 */
package obsavo.qyxing.cn.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import obsavo.qyxing.cn.modle.EventModel;

/**
 * 微信支付结果：微信把支付的回复交给这里，errCode 作为 backCode 发给 PayActivity，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent delivers the reply to onResp on this same object.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types are not posted, but the screen still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventModel eventModel = new EventModel();
            // The code is sent as a string, so an errCode of 0 becomes "0".
            eventModel.setBackCode(String.valueOf(resp.errCode));
            EventBus.getDefault().post(eventModel);
        }
        finish();
    }
}
