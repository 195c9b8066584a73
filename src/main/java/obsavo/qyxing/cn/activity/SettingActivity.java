/*
 * Shows the header with the stored absId and offers two button handlers. One saves the theme index
 * and restarts from the main screen. The other asks the server to log out and, only on success,
 * clears loginState and opens the login screen.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.fragment.HeaderInfoFragment;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置：主题颜色和退出登录
 */
public class SettingActivity extends BaseActivityInfo01 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        HeaderInfoFragment headerInfoFragment = new HeaderInfoFragment();
        Bundle bundle = new Bundle();
        // Unlike MainActivity, the absId is passed here without checking loginState.
        bundle.putString("userId", SharedPreferencesUtil.getString(this, "absId", ""));
        bundle.putString("title", "设置");
        headerInfoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.person_fl, headerInfoFragment).commit();
    }

    /**
     * The tag of each colour button is the theme index 0..3 (red, blue, purple, green). Screens
     * read it when they are built, so the main screen is built anew.
     */
    public void setColor(View v) {
        // The tag must be a String holding an int, or a cast exception or NumberFormatException is
        // thrown; tag "2" stores 2, which setBackGroundRL turns into purple3.
        SharedPreferencesUtil.saveInt(this, "color", Integer.parseInt((String) v.getTag()));
        // Clearing the task closes this screen and the rest of the stack.
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void logout(View v) {
        x.http().get(new RequestParams(NetConfig.LOGOUT), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only loginState is reset; the other stored login keys stay.
                SharedPreferencesUtil.saveBoolean(SettingActivity.this, "loginState", false);
                // The cleared task keeps back from returning to the screens of the logged-out
                // user.
                startActivity(new Intent(SettingActivity.this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SettingActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
