/*
 * Lets a user recharge an in-app coin balance through WeChat Pay or Alipay. While the user types
 * an amount, a watcher previews the new balance at ten coins per unit and caps the entry at 9999.
 * The pay button posts a JSON order to the server. The response supplies the order id, the mid and
 * a signed request for each channel. Alipay runs on a worker thread and reports back through
 * mHandler; WeChat reports through an EventBus event. Each success path ends in a server check by
 * mid, and a passing check saves the returned balance under "coins" and closes the screen.
 */
package obsavo.qyxing.cn.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.AliPay;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.OrderModel;
import obsavo.qyxing.cn.modle.Result;
import obsavo.qyxing.cn.modle.WxPay;
import obsavo.qyxing.cn.pay.demo.PayResult;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 充值秀币
 */
public class PayActivity extends BaseActivityInfo01 implements View.OnClickListener {

    /**
     * The message code the Alipay worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The plus and minus buttons change this only in steps of 10, for display. uploadOrder then
     * overwrites it with the typed amount.
     */
    private int moneyCount = 0;
    private TextView money01, money02, unit_tv, show_xiubitv;
    private ImageView addIv, subIv;
    private RelativeLayout wepay_rl, alipay_rl, title;
    private Button goPay;
    private EditText money_ev;
    /**
     * coins1 is the balance read once from preferences and used for the preview; coins takes the
     * value from the order response.
     */
    private long coins, coins1;
    private IWXAPI msgApi;
    /**
     * 2 selects WeChat and 1 selects Alipay. The default of 2 matches the WeChat row being
     * selected at start.
     */
    private int payType = 2;
    private int orderId;
    /**
     * The order's mid comes from the order response and becomes the last path segment of the
     * validation URL, so it must be set before intentPaySuccess runs.
     */
    private String mid;
    /**
     * One progress dialog is shared by the order upload, the WeChat launch and the error messages.
     */
    private ProgressDialog dialog;
    private OrderModel upLoadingOrder;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        EventBus.getDefault().register(this);
        //获取等待框
        dialog = new ProgressDialog(this);
        // Dates are serialized in this fixed pattern, and HTML characters are written without
        // escaping.
        gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().
                setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        initView();
        initNet();

    }

    private void initView() {
        LinearLayout topLl = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(topLl);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(relativeLayout, color);
        title = (RelativeLayout) findViewById(R.id.pay_title);
        initTitleBarR(title);
        show_xiubitv = (TextView) findViewById(R.id.show_xiubitv);
        // The balance is read once here and is not refreshed while this screen stays open.
        coins1 = SharedPreferencesUtil.getLong(this, "coins", 0);
        show_xiubitv.setText("当前：" + coins1);
        wepay_rl = (RelativeLayout) findViewById(R.id.wepay_rl);
        alipay_rl = (RelativeLayout) findViewById(R.id.alipay_rl);
        wepay_rl.setOnClickListener(this);
        alipay_rl.setOnClickListener(this);
        wepay_rl.setSelected(true);
        money_ev = (EditText) findViewById(R.id.money_ev);
        addIv = (ImageView) findViewById(R.id.add_money);
        subIv = (ImageView) findViewById(R.id.sub_money);
        addIv.setOnClickListener(this);
        subIv.setOnClickListener(this);
        money01 = (TextView) findViewById(R.id.text_money);
        money02 = (TextView) findViewById(R.id.monty_pay);
        unit_tv = (TextView) findViewById(R.id.unit_tv);
        goPay = (Button) findViewById(R.id.pay_btn);
        goPay.setOnClickListener(this);
        money_ev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is parsed as an int on every change. Typing 50 previews coins1 +
                // 500, at ten coins per unit.
                if (s.length() > 0) {
                    int money = Integer.parseInt(s.toString());
                    if (money >= 10000) {
                        show_xiubitv.setText("当前：" + coins1);
                        Toast.makeText(PayActivity.this, "单次充值不能超过10000元", Toast.LENGTH_SHORT).show();
                        s = "9999";
                        // Replacing the text with 9999 fires this watcher again, and that pass
                        // takes the preview branch for 9999.
                        money_ev.setText(s);
                        money_ev.setSelection(s.length());
                    } else {
                        // An entry of zero, such as "0", shows the plain balance and a toast
                        // asking for a valid amount.
                        if (money > 0) {
                            show_xiubitv.setText("当前：" + coins1 + "\t\t充值后：" + (coins1 + money * 10));
                        } else {
                            show_xiubitv.setText("当前：" + coins1);
                            Toast.makeText(PayActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    show_xiubitv.setText("当前：" + coins1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 校验网络
     */
    private void initNet() {
        // The base class's getNetworkType is used here, and 0 is taken as no connection.
        if (getNetworkType() == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            setData();
        }
    }

    private void setData() {

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.pay_activity_back_btn:
                finish();
                break;
            case R.id.pay_btn:
                uploadOrder();
                break;
            case R.id.add_money:
                // Only the two labels show the new value; the amount field that uploadOrder reads
                // is not changed.
                moneyCount = moneyCount + 10;
                money01.setText(moneyCount + "元");
                money02.setText(moneyCount + "元");
                break;
            case R.id.sub_money:
                // Subtracting happens only above 10, so after any subtraction the value stays at
                // least 10.
                if (moneyCount > 10) {
                    moneyCount = moneyCount - 10;
                    money01.setText(moneyCount + "元");
                    money02.setText(moneyCount + "元");
                }
                break;
            case R.id.wepay_rl:
                payType = 2;
                wepay_rl.setSelected(true);
                alipay_rl.setSelected(false);
                break;
            case R.id.alipay_rl:
                payType = 1;
                wepay_rl.setSelected(false);
                alipay_rl.setSelected(true);
                break;

            default:
                break;
        }

    }

    /**
     * 上传订单
     */
    private void uploadOrder() {
        // The order amount comes from the text field, not from the plus and minus counter.
        final String msg = money_ev.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
        } else {
            int money = Integer.parseInt(msg);
            if (money > 0) {
                moneyCount = money;
                int userId = SharedPreferencesUtil.getInt(this, "userId", 0);
                OrderModel order = new OrderModel();
                order.setPayType(payType);
                // The price sent is 100 times the typed amount, so 25 becomes 2500.
                order.setRealPrice(moneyCount * 100);
                dialog.setMessage("正在获取预支付订单...");
                dialog.setCancelable(true);
                dialog.show();
                order.setUid(userId);
                RequestParams params = new RequestParams("https://203.0.113.10/jrxc/api/order/add");
                // The order goes as a JSON string in a body parameter named "body".
                params.addBodyParameter("body", gson.toJson(order), "application/json");
                x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                final OrderResult orderAddResult = gson.fromJson(result, OrderResult.class);
                                // Code 0 means the server created the order. Any other code shows
                                // the server's message.
                                if (orderAddResult.getCode() == 0) {
                                    upLoadingOrder = orderAddResult.getData();
                                    orderId = upLoadingOrder.getId();
                                    mid = upLoadingOrder.getMid();
                                    dialog.setMessage("获取订单成功");
                                    //上传成功，主动调取
                                    if (orderId != -1) {
                                        if (payType == 1 && !"".equals(orderAddResult.getData().getAlipay().getSign())) {
                                            alPayResult(orderAddResult.getData().getAlipay());
                                        } else if (payType == 2 && !"".equals(orderAddResult.getData().getWxpay().getSign())) {
                                            weChatResult(orderAddResult.getData().getWxpay());
                                        }
                                        coins = orderAddResult.getData().getCoins();
                                    }
                                } else {
                                    // The server message is shown after 500 ms and the dialog is
                                    // closed at 1000 ms, so the user briefly sees why the order
                                    // failed.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.setMessage(orderAddResult.getMsg());
                                        }
                                    }, 500);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 1000);

                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // A network failure uses the same 500 ms message and 1000 ms
                                // dismiss timing as a server error.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.setMessage("获取订单失败，请检查网络");
                                    }
                                }, 500);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        }

                );
            } else {
                Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void alPayResult(final AliPay aliPay) {
        // The dialog is closed before Alipay opens. pay() is called on a new thread, and its
        // result string goes back through mHandler.
        dialog.dismiss();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(aliPay.getSign(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void weChatResult(WxPay data) {
        // The dialog is shown again while the WeChat request is sent.
        dialog.show();
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Every payment field is copied unchanged from the server's signed WeChat data.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPkg();
        req.sign = data.getSign();
        req.extData = "app data"; // optional
        dialog.setMessage("正常调起支付");
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        msgApi.sendReq(req);
        // The dialog closes after 2 seconds, whatever the outcome. The WeChat result arrives later
        // through the EventBus event.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }

        }, 2000);
    }

    /**
     * Runs on the main thread. Code "0" starts server validation, "-1" and "-2" show failure or
     * cancel toasts, and any other non-empty code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void event(EventModel eventModel) {
        String s = eventModel.getBackCode();
        if (!"".equals(s)) {
            switch (s) {
                case "0":
                    intentPaySuccess();
                    break;
                case "-1":
                    Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    break;
                case "-2":
                    Toast.makeText(PayActivity.this, "支付取消", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    }

    /**
     * 校验支付状态
     */
    private void intentPaySuccess() {
        //校验充值结果的MID
        String url = "https://203.0.113.10/jrxc/api/order/result/validate/" + mid;
        // The server is asked to confirm the order by mid. Code 0 returns the new balance, which
        // replaces the stored "coins" value before the screen closes. Network errors produce no
        // message.
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                final Result result1 = MyGson.gson.fromJson(result, Result.class);
                if (result1.getCode() == 0) {
                    Toast.makeText(PayActivity.this, "支付成功,现在有" + result1.getData(), Toast.LENGTH_SHORT).show();
                    SharedPreferencesUtil.saveLong(PayActivity.this, "coins", result1.getData());
                    finish();
                } else {
                    Toast.makeText(PayActivity.this, "" + result1.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * This handler is created during construction, so it is bound to the looper of the thread that
     * builds the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status "9000" still goes through the server check before the balance is
                    // updated. Any other status shows a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        intentPaySuccess();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no further payment events are delivered to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
