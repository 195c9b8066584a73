/*
 * Photo publishing screen shown with the activity_publish_zhaopian layout. It applies the stored
 * background color and the base title bar and uses the same title string as the announcement
 * screen. onClick handles only the back button, which finishes the activity, and the init, data
 * and listener hooks are empty.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

public class PublishPhotoActivity extends BaseActivityInfo01 {


    private RelativeLayout layout;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_zhaopian);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background color stored under "color", defaulting to 0, is applied through the base
        // activity.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);
        layout = (RelativeLayout) findViewById(R.id.pinglun_incl);
        initTitleBarR(layout);
        textView = (TextView) findViewById(R.id.activity_title);
        textView.setText(R.string.publish_gonggao_tv);
    }

    private void initData() {

    }

    private void setData() {

    }

    private void setListener() {

    }

    /**
     * Only the back button id is handled; clicks from any other view do nothing.
     */
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
            }
        }
    }
}
