/*
 * Shows a screen that only sets up its look: it tints the background from the stored "color"
 * preference, prepares the title bar inside the included header layout and sets the title text. A
 * view whose id is the back button closes it.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

public class PublishVideoActivity extends BaseActivityInfo01 {
    private RelativeLayout layout;
    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_shipin);
        initView();
        initData();
        setData();
        setListener();

    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);

        // Reads the stored color, which is 0 when none has been saved, and hands it to the base
        // class helper that paints the background layout.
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
     * Public but not an override; a null view or any id other than the back button is ignored, so
     * only that button closes the screen.
     */
    public void onClick(View v) {
        if (v!=null){
            switch (v.getId()){
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
