/*
 * Shows a static screen: it prepares the title bar, tints the background from the stored "color"
 * preference and tints the back icon, then closes when the view with id person_back is clicked.
 * Nothing is loaded and no result is returned to the caller.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

public class QRcodeActivity extends BaseActivityInfo01 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        initView();
    }

    private void initView() {

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        //背景颜色
        RelativeLayout setBackgroundRl = (RelativeLayout) findViewById(R.id.background_rl);
        //转换主色调
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        //设置主颜色的正反色
        setBackGroundRL(setBackgroundRl, color);
        ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        // Tints the back icon through ColorUtils, separately from the background painted just
        // above.
        ColorUtils.setHeaderIvColor(back_iv);
        // finish closes this screen without setting any result for the screen that started it.
        findViewById(R.id.person_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
