/*
 * Validates the two fields and posts them, with the device id, as one JSON body to the login
 * address, then parses the reply into UserInfo. A zero code stores the session in shared
 * preferences, caches the raw reply in the local database, starts the chat login and replaces this
 * screen with the main one. Any other code only shows the server's message. HTTP and network
 * failures go to onError instead.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.helper.User;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Login by mobile and password. On success the user's ids and role are stored for the other
 * screens, the profile is cached, the chat client logs in with the same account, and the main screen opens.
 */
public class LoginActivity extends BaseActivityInfo01 implements View.OnClickListener {
    private EditText mobileEditText;
    private EditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileEditText = (EditText) findViewById(R.id.login_mobile);
        passwordEditText = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so input of only spaces counts as empty, and the same trimmed
        // password is later stored and used for chat.
        final String mobile = mobileEditText.getText().toString().trim();
        final String pwd = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, getResources().getString(R.string.User_name_cannot_be_empty), Toast.LENGTH_SHORT).show();
            mobileEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, getResources().getString(R.string.Password_cannot_be_empty), Toast.LENGTH_SHORT).show();
            passwordEditText.requestFocus();
            return;
        }
        RequestParams params = new RequestParams(NetConfig.LOGIN);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", pwd);
            // getImei returns the ANDROID_ID from the base class.
            jsonObject.put("deviceId", getImei());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text travels as one body part named body with type application/json, not
        // as separate form fields.
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = MyGson.gson.fromJson(result, UserInfo.class);
                // A non-zero code is a rejected login; the "" + turns a null message into the text
                // null instead of failing.
                if (userInfo.getCode() != 0) {
                    Toast.makeText(LoginActivity.this, "" + userInfo.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                UserInfo.DataBean data = userInfo.getData();
                // MainActivity reads loginState and absId to fill the header, and SettingActivity
                // clears loginState on logout; absId is also saved as userName, and the head URL
                // is saved under two keys.
                SharedPreferencesUtil.saveBoolean(getApplicationContext(), "loginState", true);
                SharedPreferencesUtil.saveInt(getApplicationContext(), "userId", data.getId());
                SharedPreferencesUtil.saveInt(getApplicationContext(), "userRole", data.getRole());
                SharedPreferencesUtil.saveString(getApplicationContext(), "absId", data.getAbsId());
                SharedPreferencesUtil.saveString(getApplicationContext(), "HEAD_URI", data.getHeadUrl());
                SharedPreferencesUtil.saveString(getApplicationContext(), "userName", data.getAbsId());
                SharedPreferencesUtil.saveString(getApplicationContext(), "password", pwd);
                SharedPreferencesUtil.saveString(getApplicationContext(), "nickName", data.getNickname());
                SharedPreferencesUtil.saveString(getApplicationContext(), "usrIconUrl", data.getHeadUrl());
                // The own profile is cached for the header and the info screens.
                User user = new User();
                // The whole response text is kept as bytes, and the delete before the save leaves
                // only this login's row in the User table.
                user.setUserInfo(result.getBytes());
                DbManager dbManager = DemoApplication.getInstance().dbManager;
                try {
                    dbManager.delete(User.class);
                    dbManager.save(user);
                } catch (DbException e) {
                    // A database error is only printed, and the login still goes on.
                    e.printStackTrace();
                }
                // The chat account name is the absId and its password the one typed here; the main
                // screen opens without waiting for the chat result.
                chatLogin(data.getAbsId(), pwd);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Reached on transport or HTTP errors; a reply with a non-zero code goes through
                // onSuccess above.
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void chatLogin(String userName, String password) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations load only after the chat login succeeds, and they run
                // through runOnUiThread rather than on the callback's thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
