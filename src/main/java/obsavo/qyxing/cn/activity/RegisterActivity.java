/*
 * Runs a phone-number registration screen. The user enters a mobile number, SMS code and password
 * and picks a role with a radio group; the screen posts JSON to the server to send an SMS code and
 * then to create the account. After a code is sent, the "get code" button counts down 180 seconds:
 * a Timer posts a message each second to a main-thread Handler, which updates the label. The send
 * time and number are saved in SharedPreferences, so returning within 180 seconds resumes the
 * countdown. ShareSDK third-party authorization uploads the platform profile to the server and
 * then logs into Hyphenate chat.
 */
package obsavo.qyxing.cn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.HuanXinLoginModle;
import obsavo.qyxing.cn.modle.RegisterModle;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends BaseActivityInfo01 implements PlatformActionListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText userNameEditText;
    private EditText passwordEditText;
    private EditText confirmPwdEditText;
    private EditText smsCodeEditText;
    private Button getMsgCodeBtn;
    private Timer timer;
    /**
     * Seconds left on the get-code countdown. The Handler decrements it, initTime recomputes it
     * from the stored send time, and onPause resets it to 180.
     */
    private int initialTime = 180;
    private RadioGroup radioGroup;
    private RadioButton selfBtn;
    private RadioButton companyBtn;
    /**
     * Role sent in the register body: 1 when the self button is checked, 2 for company. It starts
     * at 1, matching the default radio selection.
     */
    private int role = 1;
    /**
     * Refreshed from getImei() on every click, so the SMS and register requests send the value
     * read at the moment of the click.
     */
    private String imei;
    /**
     * These fields are filled from the upload response in uploading() and then saved to
     * SharedPreferences.
     */
    private int userId;
    private String userName;
    private String nickName;
    private String passward;
    private String usrIconUrl;
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // init and initView must run before initTime, because initTime writes into
        // userNameEditText and getMsgCodeBtn, which initView looks up.
        init();
        initView();
        initTime();
    }

    private void init() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        int netWorktype = getNetworkType();
        // A network type of 0 means no connection. The result is only a toast; the screen still
        // finishes setting up.
        if (netWorktype == 0) {
            Toast.makeText(getApplicationContext(), "请连接网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        RelativeLayout titleRelativeLayout = (RelativeLayout) findViewById(R.id.register_toolbar);
        initTitleBarR(titleRelativeLayout);
        userNameEditText = (EditText) findViewById(R.id.register_user_name);
        smsCodeEditText = (EditText) findViewById(R.id.input_et_sms_code_register);
        passwordEditText = (EditText) findViewById(R.id.register_et_pass_word);
        radioGroup = (RadioGroup) findViewById(R.id.radio_grope);
        selfBtn = (RadioButton) findViewById(R.id.self_radio_btn);
        companyBtn = (RadioButton) findViewById(R.id.company_radio_btn);
        // Both buttons are set explicitly and role is forced to 1, so the form always starts in
        // the self state whatever the layout declares.
        selfBtn.setChecked(true);
        companyBtn.setChecked(false);
        role = 1;
        radioGroup.setOnCheckedChangeListener(this);


        getMsgCodeBtn = (Button) findViewById(R.id.get_sms_code_btn);
    }

    private void initTime() {
        long storageTime = SharedPreferencesUtil.getLong(this, "STORAGE_TIME", 0);
        Date date = new Date();
        long currentTime = date.getTime();
        long times = currentTime - storageTime;
        // Resumes a countdown only if the last successful send was less than 180000 ms ago. With
        // the default stored value 0 the difference is huge, so nothing resumes. Example: 45500 ms
        // elapsed gives (int)45500 / 1000 = 45, so initialTime becomes 135 and the saved number is
        // restored into the name field.
        if (times < 180000) {
            String mobil_num = SharedPreferencesUtil.getString(this, "MOBIL_NUM", "");
            userNameEditText.setText(mobil_num);
            initialTime = 180 - (int) times / 1000;
            setGetCodeBtnText();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the stopped state recomputes the countdown, because onPause cancelled
        // the timer and reset initialTime to 180.
        initTime();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets both buttons and the role together so they stay consistent. An unknown
        // id leaves role unchanged.
        switch (checkedId) {
            case R.id.self_radio_btn:
                selfBtn.setChecked(true);
                companyBtn.setChecked(false);
                role = 1;
                break;
            case R.id.company_radio_btn:
                selfBtn.setChecked(false);
                companyBtn.setChecked(true);
                role = 2;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The id is read before dispatching, so getSMSCode and register use the current value.
        imei = getImei();
        if (view != null) {
            switch (view.getId()) {
                case R.id.register_back:
                    finish();
                    break;
                case R.id.enter_login:
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                case R.id.get_sms_code_btn:
                    getSMSCode();
                    break;
                case R.id.register_btn_login:
                    register();
                    break;
            }
        }
    }


    public void getSMSCode() {
        // Checks network availability, then a non-empty trimmed number. Only then does it build
        // the JSON body with mobile, deviceId and type 1.
        if (getNetworkType() == 0) {//监测网络状态
            Toast.makeText(this, "请链接网络", Toast.LENGTH_SHORT).show();
        } else {
            String username = userNameEditText.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(this, getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                userNameEditText.requestFocus();
            } else {
                RequestParams params = new RequestParams(NetConfig.SMS_CODE);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobile", username);
                    jsonObject.put("deviceId", imei);
                    jsonObject.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The number is saved before the request is sent, so it is stored even if sending
                // fails. initTime restores it only while a stored send time is still within 180
                // seconds.
                SharedPreferencesUtil.saveString(this, "MOBIL_NUM", username);
                params.addBodyParameter("body", jsonObject.toString(), "application/json");
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                        int code = respondCodeModle.getCode();
                        // Code 0 restarts the countdown at 180 and records the send time that
                        // initTime measures from. Codes 107, 106 and 114 only show a toast. Any
                        // other code, and every network error or cancel, gives the user no
                        // feedback.
                        if (code == 0) {
                            initialTime = 180;
                            setGetCodeBtnText();
                            Date date = new Date();
                            SharedPreferencesUtil.saveLong(RegisterActivity.this, "STORAGE_TIME", date.getTime());
                            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        } else if (code == 107) {
                            Toast.makeText(RegisterActivity.this, "该手机号不存在", Toast.LENGTH_SHORT).show();
                        } else if (code == 106) {
                            Toast.makeText(RegisterActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show();
                        } else if (code == 114) {
                            Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    private void setGetCodeBtnText() {
        // The button is disabled and marked selected for the whole countdown; the Handler
        // re-enables it when initialTime reaches 0.
        getMsgCodeBtn.setClickable(false);
        getMsgCodeBtn.setSelected(true);

        // Any running timer is cancelled and replaced, so only one timer ticks. Calling this twice
        // therefore does not double the countdown speed.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = null;
            timer = new Timer();
        }
        // The TimerTask runs on the timer's own thread and cannot touch views, so it only posts
        // what=1 to the main-thread Handler. A delay of 0 makes the first tick, which shows the
        // full count, happen at once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                handler.sendEmptyMessage(message.what);
            }
        }, 0, 1000);
    }

    private void register() {
        // Validation stops at the first failure and focuses that field. The order is: network,
        // number, SMS code, empty password, then a password shorter than 6 trimmed characters.
        if (getNetworkType() == 0) {
            Toast.makeText(this, "请链接网络", Toast.LENGTH_SHORT).show();
        } else {
            String username = userNameEditText.getText().toString().trim();
            String smsCode = smsCodeEditText.getText().toString().trim();
            String pwd = passwordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(this, getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
                userNameEditText.requestFocus();
            } else if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(this, getResources().getString(R.string.message_num), Toast.LENGTH_SHORT).show();
                smsCodeEditText.requestFocus();
            } else if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(this, getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
                passwordEditText.requestFocus();
            } else if (pwd.length() < 6) {
                Toast.makeText(this, getResources().getString(R.string.Password_cannot_under_8_bit), Toast.LENGTH_SHORT).show();
                passwordEditText.requestFocus();
            } else {
                // The SMS code is appended straight to the REGISTER URL, not placed in the JSON
                // body. The mobile number is sent as both username and mobile.
                RequestParams params = new RequestParams(NetConfig.REGISTER + smsCode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("username", username);
                    jsonObject.put("passwd", pwd);
                    jsonObject.put("nickname", "");
                    jsonObject.put("mobile", username);
                    jsonObject.put("role", role);//1 普通用户 2 普通商户
                    jsonObject.put("deviceId", imei);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.addBodyParameter("body", jsonObject.toString(), "application/json");
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        RegisterModle registerModle = gson.fromJson(result, RegisterModle.class);
                        int code = registerModle.getCode();
                        // On code 0 the login screen is opened on top; this activity is not
                        // finished. Codes 107, 106 and 103 show a toast, and other codes give no
                        // feedback.
                        if (code == 0) {

                            Toast.makeText(RegisterActivity.this, "注册成功请登陆", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));

                        } else if (code == 107) {
                            Toast.makeText(RegisterActivity.this, "手机号码不存在", Toast.LENGTH_SHORT).show();
                        } else if (code == 106) {
                            Toast.makeText(RegisterActivity.this, "手机号码已注册", Toast.LENGTH_SHORT).show();
                        } else if (code == 103) {
                            Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Transport or server errors are logged with the exception and shown as a
                        // generic failure toast.
                        Log.d("lele", "注册 异常 ：" + ex);
                        Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }
    }

    private void huanXinRegister(final String userNameStr, final String passwordStr) {
        // Does nothing if either value is empty. createAccount reports failure by throwing
        // HyphenateException, which is only printed here, so the caller cannot tell whether the
        // account was created.
        if (!TextUtils.isEmpty(userNameStr) && !TextUtils.isEmpty(passwordStr)) {
            try {
                EMClient.getInstance().createAccount(userNameStr, passwordStr);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    private void setListener() {
        // Registers a MyConnectionListener with the shared EMClient so disconnect events reach
        // onDisconnected below.
        EMConnectionListener connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * QQ 授权登录
     */
    private void QQLogin() {
        // Sets this activity as listener before authorize(), so the platform's result reaches
        // onComplete. The db is also read right after authorize() and uploaded if non-null, so
        // uploading can run both here and again from onComplete.
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.authorize();
        PlatformDb platformDb = qq.getDb();
        if (platformDb != null) {
            uploading(platformDb);
        }
    }

    /**
     * 微信授权登录
     */
    private void weixinLogin() {
        Platform weixin = ShareSDK.getPlatform(this, Wechat.NAME);
        weixin.setPlatformActionListener(this);
        weixin.authorize();
        PlatformDb platformDb = weixin.getDb();
        if (platformDb != null) {
            uploading(platformDb);
        }
    }

    /**
     * 微博授权登录
     */
    private void weiboLogin() {
        // Same flow as the QQ and WeChat methods, except the platform is looked up with the
        // application context instead of this activity.
        Platform weibo = ShareSDK.getPlatform(DemoApplication.applicationContext, SinaWeibo.NAME);
        weibo.setPlatformActionListener(this);
        weibo.authorize();
        PlatformDb platformDb = weibo.getDb();
        if (platformDb != null) {
            uploading(platformDb);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> res) {
        // On successful authorization the platform's stored profile (token, id, name, icon,
        // gender) is sent to the server through uploading.
        if (platform != null) {
            PlatformDb platDB = platform.getDb();//获取平台数据DB
            uploading(platDB);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    private void uploading(PlatformDb platDB) {
        // Shows the progress dialog before the request. It is dismissed in onSuccess, or about one
        // second after onError.
        dialog.show();
        RequestParams params = new RequestParams(NetConfig.UPLOADING_QQ);
        String token = platDB.getToken();
        int sex = 0;
        // Gender maps to a number: null gives 0, "m" gives 1, and any other non-null value gives
        // 2. For example, "f" or an empty string both give 2.
        if (platDB.getUserGender() == null) {
            sex = 0;
        } else {
            if ((platDB.getUserGender()).equals("m")) {
                sex = 1;
            } else {
                sex = 2;
            }
        }
        String userIconUrl = platDB.getUserIcon();
        String openId = platDB.getUserId();
        String userNameOther = platDB.getUserName();
        String str = "ID: " + openId + " sex : " + sex + " 用户名 : " + userNameOther + " 用户头像地址 : " + userIconUrl;
        Log.d("lele", "用户信息 : " + str);
        // Values are sent as form body parameters here, unlike the JSON body used for SMS and
        // registration.
        params.addBodyParameter("token", token);
        params.addBodyParameter("sex", String.valueOf(sex));
        params.addBodyParameter("userIconUrl", userIconUrl);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("userNameOther", userNameOther);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to accept a cached response, so onSuccess
                // receives the network result.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Gson gson = new Gson();
                HuanXinLoginModle huanXinLoginModle = gson.fromJson(result, HuanXinLoginModle.class);
                // Only a null parse result is checked. The data fields are read from getData() and
                // passed to the chat login, and the credentials are then saved with loginState set
                // to true.
                if (huanXinLoginModle != null) {
                    userId = huanXinLoginModle.getData().getUserId();
                    userName = huanXinLoginModle.getData().getUserName();
                    nickName = huanXinLoginModle.getData().getNickName();
                    passward = huanXinLoginModle.getData().getPassword();
                    usrIconUrl = huanXinLoginModle.getData().getUserIconUrl();
                    //调用环信登录
                    huanXinLogin(userName, passward);
                    //存储用户信息
                    SharedPreferencesUtil.saveInt(getApplicationContext(), "userId", userId);
                    SharedPreferencesUtil.saveString(getApplicationContext(), "userName", userName);
                    SharedPreferencesUtil.saveString(getApplicationContext(), "password", passward);
                    SharedPreferencesUtil.saveString(getApplicationContext(), "nickName", nickName);
                    SharedPreferencesUtil.saveString(getApplicationContext(), "usrIconUrl", usrIconUrl);
                    SharedPreferencesUtil.saveBoolean(getApplicationContext(), "loginState", true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog shows a failure message. A separate thread waits about one second and
                // then dismisses it, so the message stays readable.
                dialog.setMessage("登录失败");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            dialog.dismiss();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void huanXinLogin(String userName, String passward) {
        // Skips the chat login when either credential is empty, for example when the upload
        // response had no user name.
        if (!(TextUtils.isEmpty(userName)) && !TextUtils.isEmpty(passward)) {
            EMClient.getInstance().login(userName, passward, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // The success callback may arrive off the main thread, so loading groups and
                    // conversations into memory is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // 加载群组和所有会话到内存
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();

                            Log.d("main", "登录聊天服务器成功！");
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    // A failed chat login is only logged; the preferences saved in uploading still
                    // mark the user as logged in.
                    Log.d("main", "登录聊天服务器失败！");
                }
            });
        }
    }

    /**
     * connect listener
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Runs on the UI thread and compares the disconnect reason with Hyphenate's
                    // codes for a removed account and for a login on another device. For any other
                    // reason it checks whether a network is available.
                    if (error == EMError.USER_REMOVED) {

                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {

                    } else {
                        if (NetUtils.hasNetwork(getBaseContext())) {
                        } else {
                        }
                    }
                }
            });
        }
    }

    /**
     * Created as a field initializer on the main thread, so its messages are handled on that
     * thread's looper, where the button can be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick shows the value and then decrements it. Example: starting at 3,
                    // the label shows 3s, 2s and 1s. On the next tick initialTime is 0, so the
                    // button is re-enabled and the timer is cancelled and cleared. A negative
                    // value resets it to 180 and stops the timer without re-enabling the button.
                    if (initialTime > 0) {
                        getMsgCodeBtn.setText(initialTime + "s");
                        initialTime--;
                    } else if (initialTime == 0) {
                        getMsgCodeBtn.setClickable(true);
                        getMsgCodeBtn.setSelected(false);
                        getMsgCodeBtn.setText("获取验证码");
                        timer.cancel();
                        timer = null;
                    } else {
                        initialTime = 180;
                        timer.cancel();
                        timer = null;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the timer and fully re-enables the button with initialTime back
        // at 180. onRestart later rebuilds the countdown from the stored send time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        getMsgCodeBtn.setSelected(false);
        getMsgCodeBtn.setClickable(true);
        getMsgCodeBtn.setText("获取验证码");
        initialTime = 180;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
