/*
 * Shows a chat screen whose header panel the user can collapse or expand with the eye icon. A
 * click on that icon measures the panel's current height in dp. A panel at about 205dp is shrunk
 * to a short, hidden strip and the row under the title is shown; any other height restores the
 * 205dp panel. The selected state of the icon tracks the expanded state. A static field exposes
 * the live instance from onCreate until onDestroy clears it.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;

public class NoChatActivity extends BaseActivityInfo01 implements View.OnClickListener {

    /**
     * Set in onCreate and reset to null in onDestroy, so it is null whenever no instance is alive.
     */
    public static NoChatActivity activityInstance;
    private ViewPager mainHeadViewPager;
    /**
     * Only the collapse branch writes this flag, setting it to true.
     */
    private boolean isShowHead = false;
    private ImageView xinIV, lingdaiIV, shouIV, sexIV, guojiIV;
    private TextView title, xingZuo, xinYongLevel, huiYuan, xiuAge, textId, titleTV, huiyuan;
    private RelativeLayout relativeLayout,titleBelowRl;
    private LinearLayout linearLayout;
    private ImageView eyeImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        activityInstance = this;
        initView();
        init();

    }

    private void initView() {
        //设置头布局
        initHeader();
    }

    /**
     * 设置头布局
     */
    private void initHeader() {
        // This lookup and relativeLayout below resolve the same view id.
        RelativeLayout setBackgroundRl = (RelativeLayout) findViewById(R.id.main_activity_rl);
        eyeImageView = (ImageView) findViewById(R.id.main_show_head);
        // A selected icon means the header is expanded, which is the layout's starting state.
        eyeImageView.setSelected(true);
        eyeImageView.setOnClickListener(this);
        linearLayout = (LinearLayout) findViewById(R.id.chat_head_ll);
        titleTV = (TextView) findViewById(R.id.main_activity_title);
        titleTV.setText(R.string.chat_jiemain);
        relativeLayout = (RelativeLayout) findViewById(R.id.main_activity_rl);
        titleBelowRl = (RelativeLayout) findViewById(R.id.title_main_head02);
        // The row under the title starts hidden and is shown only while the header is collapsed.
        titleBelowRl.setVisibility(View.INVISIBLE);
    }

    private void init() {
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.main_setting_iv:
                    startActivity(new Intent(this, SettingActivity.class));
                    break;
                case R.id.main_show_head:
                    //伸展或收起头部
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);

                    // 屏幕密度（0.75 / 1.0 / 1.5） 像素密度
                    float density = metric.density;
                    // 转为dp
                    int height = linearLayout.getHeight();
                    // Pixels divided by density gives dp. For example, 615 px at density 3.0 is
                    // 205 dp, which counts as expanded.
                    float heightDp = height / density;
                    // Expanded means 205dp to within a pixel: the layout rounds 205dp to whole
                    // pixels and the expand below truncates.
                    if (Math.abs(heightDp - 205) * density < 1) {
                        isShowHead = true;
                        titleTV.setVisibility(View.VISIBLE);
                        eyeImageView.setSelected(false);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout
                                .getLayoutParams();
                        // Above KitKat the collapsed height is 112dp, otherwise 92dp. At density
                        // 2.0 this gives 224 px or 184 px.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            layoutParams.height = (int) (density * 112);
                        } else {
                            layoutParams.height = (int) (density * 92);
                        }

                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setVisibility(View.INVISIBLE);
                        titleBelowRl.setVisibility(View.VISIBLE);
                    } else {
                        titleTV.setVisibility(View.INVISIBLE);
                        // Expanding makes the header background transparent, and collapsing does
                        // not set it back.
                        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        eyeImageView.setSelected(true);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout
                                .getLayoutParams();
                        // The cast truncates the height. At density 1.5, 205dp becomes 307 px. The
                        // next click reads 307 / 1.5 = 204.67dp, and 0.33 × 1.5 = 0.5 px is under
                        // one pixel, so that click collapses the header.
                        layoutParams.height = (int) (density * 205);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setVisibility(View.VISIBLE);
                        titleBelowRl.setVisibility(View.INVISIBLE);
                    }


                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it never outlives the activity.
        activityInstance = null;
    }
}
