/*
 * Shows the cycle-run layout with its background in the saved theme colour, and closes on any
 * click routed to onClick.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

/**
 * 跑圈: opened from the friends tab's cycle_run.
 */
public class CycleRunActivity extends BaseActivityInfo01 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_run);
        // The default 0 keeps the red theme until SettingActivity saves another index.
        setBackGroundRL((RelativeLayout) findViewById(R.id.background_rl), SharedPreferencesUtil.getInt(this, "color", 0));
    }

    public void onClick(View view) {
        finish();
    }
}
