/*
 * Announcement posting screen. The user types into one field, and the affirm_send view calls
 * publish. publish wraps the text in a PublishModle with pubType 2 and posts it as JSON to the
 * server's article publish endpoint through xUtils, showing a progress dialog meanwhile. A
 * response code of 0 shows a custom centered toast and finishes the screen about a second later.
 * Code 104 reports that the user is not logged in, and a request error changes the dialog message
 * and dismisses it after a second.
 */
package obsavo.qyxing.cn.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.PublishModle;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PublishGonggaoActivity extends BaseActivityInfo01 {

    private RelativeLayout layout;
    private TextView textView;
    private EditText gonggaoEt;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background color stored under "color" in SharedPreferences, defaulting to 0, is applied
        // through the base activity.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);
        layout = (RelativeLayout) findViewById(R.id.pinglun_incl);
        initTitleBarR(layout);
        textView = (TextView) findViewById(R.id.activity_title);
        textView.setText(R.string.publish_gonggao_tv);
        gonggaoEt = (EditText) findViewById(R.id.publish_article_edit_text_title);
        // One dialog is created here and reused for every publish attempt.
        dialog = new ProgressDialog(this);
        dialog.setTitle("正在发布");
    }

    private void initData() {

    }

    private void setData() {

    }

    private void setListener() {

    }

    /**
     * Handles the back button and the send view by their ids; any other id is ignored.
     */
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.affirm_send:
                    publish();
                    break;
            }
        }
    }

    private void publish() {
        String gonggao = gonggaoEt.getText().toString();
        // Empty text shows a prompt and sends nothing.
        if (TextUtils.isEmpty(gonggao)) {
            Toast.makeText(this, "请输入公告", Toast.LENGTH_SHORT).show();
        }else {
            dialog.show();
            RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/article/publish");
            Gson gson = new Gson();
            PublishModle publishModle = new PublishModle();
            // pubType 2 marks the request as an announcement, and descp carries the typed text.
            publishModle.setPubType(2);
            publishModle.setDescp(gonggao);
            String json = gson.toJson(publishModle);
            // The serialized model is sent as a single body part named "body" with content type
            // application/json.
            params.addBodyParameter("body", json, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onSuccess(String result) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    // Any code other than 0 or 104 only dismisses the dialog, with no message to
                    // the user.
                    RespondCodeModle modle = gson.fromJson( result,RespondCodeModle.class);
                    int code = modle.getCode();
                    if (code == 0) {
                        LayoutInflater inflater = getLayoutInflater();
                        View toastRoot = inflater.inflate(R.layout.layout_toast, null, false);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(toastRoot);
                        toast.show();
                        // The custom toast is shown for the long duration while a background
                        // thread waits 1000 ms and then finishes the activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else if (code == 104) {
                        Toast.makeText(PublishGonggaoActivity.this, "用户未登陆", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("lele", "异常 ： " + ex);
                    // The dialog stays open with the failure message until the background thread
                    // dismisses it after 1000 ms.
                    dialog.setMessage("发布失败");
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
    }
}
