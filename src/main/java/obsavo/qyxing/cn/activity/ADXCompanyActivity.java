/*
 * Shows one of eight information sections at a time, each a LinearLayout chosen by its own tab
 * button. onCreate inflates the layout and applies the stored background color. It embeds a
 * HeaderInfoFragment with fixed arguments and wires the back, back-to-top and tab buttons. buttons
 * and linearLayouts are parallel lists: a tab click selects button i, shows layout i, hides the
 * other seven and writes that section's name from btnNames into the header text. The introduction
 * section at index 0 is selected and visible on start.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.fragment.HeaderInfoFragment;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

/**
 * One click handler serves the back button, the back-to-top button and all eight tabs, dispatched
 * by view id.
 */
public class ADXCompanyActivity extends BaseActivityInfo01 implements View.OnClickListener {

    private Button backBtn;
    private Button backTop;

    private ScrollView scrollView;

    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;
    private Button button8;
    /**
     * Index i in buttons and index i in linearLayouts belong to the same section. That pairing is
     * why the buttons are added out of field order.
     */
    private List<Button> buttons;
    private List<LinearLayout> linearLayouts;
    /**
     * Index of the shown section, 0 to 7. initHeadView sets it to 0 and each tab click overwrites
     * it.
     */
    private int position;
    /**
     * Not in list order: the tab at list index i shows btnNames[i - 1], and index 0 wraps to
     * btnNames[7]. For example, index 3 shows btnNames[2], and index 0 shows the last entry.
     */
    private String[] btnNames = {
            "星桥规则",                 // 1
            "星桥收费标准",              // 2
            "公告发布",                 // 3
            "总经理寄语",                 // 4
            "星桥发展历程",             // 5
            "用户投诉及建议",             // 6
            "联系我们",                  // 7
            "星桥简介"                 // 8
    };

    private TextView btnName;
    private HeaderInfoFragment headerInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_default);
        // initView runs first because it calls initHeadView, which fills buttons; onClick indexes
        // into that list.
        initView();
        initNet();
        setListener();
    }

    private void initView() {
        //背景
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // The stored theme index defaults to 0 when absent. setBackGroundRL indexes a four-entry
        // array with it, so it must stay within 0 to 3.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);
        backBtn = (Button) findViewById(R.id.person_back);
        scrollView = (ScrollView) findViewById(R.id.adx_scroll_view);
        scrollView.smoothScrollTo(0, 0);
        // 展示个人信息
        headerInfoFragment = new HeaderInfoFragment();
        // The arguments must be attached before the fragment is committed; setArguments is
        // rejected once a fragment is added.
        Bundle bundle = new Bundle();

        String userId = "-1";
        bundle.putString("userId", userId);
        bundle.putString("title", "星桥秀场");
        headerInfoFragment.setArguments(bundle);
        // replace swaps out any fragment already in person_fl. commit is asynchronous, so the
        // header attaches on a later frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.person_fl, headerInfoFragment).commit();

        backBtn.setText("星桥秀场");

        backTop = (Button) findViewById(R.id.person_back_top);
        backTop.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // 设置颜色
        ImageView headLL = (ImageView) findViewById(R.id.back_iv);
        ColorUtils.setFriendLlColor(headLL);
        // Must run before any click so that the buttons list exists and index 0 is already
        // selected.
        initHeadView();

        btnName = (TextView) findViewById(R.id.friends_text_view);
        ColorUtils.setMyTextColor(btnName);

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ColorUtils.setMyRlColor(rlBack);
        linearLayouts = new ArrayList<>();
        LinearLayout l01 = (LinearLayout) findViewById(R.id.ll_01);
        LinearLayout l02 = (LinearLayout) findViewById(R.id.ll_02);
        LinearLayout l03 = (LinearLayout) findViewById(R.id.ll_03);
        LinearLayout l04 = (LinearLayout) findViewById(R.id.ll_04);
        LinearLayout l05 = (LinearLayout) findViewById(R.id.ll_05);
        LinearLayout l06 = (LinearLayout) findViewById(R.id.ll_06);
        LinearLayout l07 = (LinearLayout) findViewById(R.id.ll_07);
        LinearLayout l08 = (LinearLayout) findViewById(R.id.ll_08);
        // Added in ll_01 to ll_08 order, so list index i is section ll_0(i+1).
        linearLayouts.add(l01);
        linearLayouts.add(l02);
        linearLayouts.add(l03);
        linearLayouts.add(l04);
        linearLayouts.add(l05);
        linearLayouts.add(l06);
        linearLayouts.add(l07);
        linearLayouts.add(l08);

        l01.setVisibility(View.VISIBLE);
    }

    private void initHeadView() {
        buttons = new ArrayList<>();
        button1 = (Button) findViewById(R.id.friends_btn_quanzhonghaoyou);
        button2 = (Button) findViewById(R.id.friends_btn_my_familys);
        button3 = (Button) findViewById(R.id.friends_btn_myclassmate);
        button4 = (Button) findViewById(R.id.friends_btn_mytongshi);
        button5 = (Button) findViewById(R.id.friends_btn_company_friends);
        button6 = (Button) findViewById(R.id.friends_btn_business_friends);
        button7 = (Button) findViewById(R.id.friends_btn_mycompany);
        button8 = (Button) findViewById(R.id.friends_btn_mykefu);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);

        // button6 (business_friends) goes first so that the introduction tab pairs with ll_01, the
        // section shown at start. The others follow by field number.
        buttons.add(button6);
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);
        buttons.add(button7);
        buttons.add(button8);

        position = 0;
        // Highlights the introduction tab to match ll_01, which initView makes visible.
        buttons.get(position).setSelected(true);
    }

    private void initNet() {

    }

    private void setListener() {

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.person_back:
                    finish();
                    break;
                case R.id.person_back_top:
                    // Returns the scroll view to the top without changing the selected section.
                    scrollView.smoothScrollTo(0, 0);
                    break;
                // Each tab case loops over all eight indexes and selects and shows only its own.
                // Afterwards exactly one button is selected and one section is visible.
                case R.id.friends_btn_business_friends:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 0);

                        if (i == 0) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 0; // 简介
                    // Index 0 is the introduction, whose name is the last entry of btnNames.
                    btnName.setText(btnNames[7]);
                    break;
                case R.id.friends_btn_quanzhonghaoyou:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 1);

                        if (i == 1) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 1; // 规则
                    // From index 1 on, the title is btnNames[index - 1], so index 1 shows
                    // btnNames[0].
                    btnName.setText(btnNames[0]);
                    break;
                case R.id.friends_btn_my_familys:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 2);

                        if (i == 2) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 2; // 收费标准
                    btnName.setText(btnNames[1]);
                    break;
                case R.id.friends_btn_myclassmate:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 3);

                        if (i == 3) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 3; // 公告发布
                    btnName.setText(btnNames[2]);
                    break;
                case R.id.friends_btn_mytongshi:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 4);

                        if (i == 4) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 4; // 总经理寄语
                    btnName.setText(btnNames[3]);
                    break;
                case R.id.friends_btn_company_friends:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 5);

                        if (i == 5) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 5; // 发展历程
                    btnName.setText(btnNames[4]);
                    break;
                case R.id.friends_btn_mycompany:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 6);

                        if (i == 6) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 6; // 用户投诉及建议
                    btnName.setText(btnNames[5]);
                    break;
                // The last tab, index 7, shows ll_08 and titles it btnNames[6].
                case R.id.friends_btn_mykefu:
                    for (int i = 0; i < buttons.size(); i++) {
                        buttons.get(i).setSelected(i == 7);

                        if (i == 7) {
                            linearLayouts.get(i).setVisibility(View.VISIBLE);
                        } else {
                            linearLayouts.get(i).setVisibility(View.GONE);
                        }
                    }
                    position = 7; // 联系我们
                    btnName.setText(btnNames[6]);
                    break;
                // Other ids, such as clicks from views this handler was not set on, are ignored.
                default:
                    break;
            }
        }
    }
}
