/*
 * Switches five lazily created tab fragments in one container by hiding the current tab and then
 * adding or showing the chosen one. Each switch also rebuilds the header fragment with the tab's
 * title and the logged-in absId. The radio group drives the switch, and the first check in
 * onCreate shows the home tab. The home fragment reports its drawer through
 * leftDrawerSendMessaage, which sets the flag that onBackPressed consults, and a static field
 * exposes the live instance.
 */
package obsavo.qyxing.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.callBack.LeftDrawerSendMessaage;
import obsavo.qyxing.cn.fragment.CollectFragment;
import obsavo.qyxing.cn.fragment.FriendsFragment;
import obsavo.qyxing.cn.fragment.HeaderInfoFragment;
import obsavo.qyxing.cn.fragment.HomeMainFragment;
import obsavo.qyxing.cn.fragment.RankingListFragment;
import obsavo.qyxing.cn.fragment.WodoFragment;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

/**
 * Main screen: the five tabs 首页, 朋友圈, 排行榜, 收藏 and 我的, under the profile header titled with
 * the tab's name. The home tab's drawer reports its state here, so that back closes an open drawer
 * first. 发布 lists the article types PublishArticleActivity knows (its "type" extra), then the
 * notice, photo and video screens.
 */
public class MainActivity extends AppCompatActivity implements LeftDrawerSendMessaage, RadioGroup.OnCheckedChangeListener {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null when no main screen exists.
     */
    public static MainActivity mainC;
    private static final String[] TITLES = {"首页", "朋友圈", "排行榜", "收藏", "我的"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_friends, R.id.main_tab_ranking, R.id.main_tab_collect, R.id.main_tab_mine};
    /**
     * The first 21 entries open PublishArticleActivity, and the last three open the screens in
     * PUBLISH_SCREENS, in the same order.
     */
    private static final String[] PUBLISH = {"头条信息", "简介", "照片", "个人作品", "业绩作品", "个人账户", "公告",
            "轮播图广告", "周边新闻", "房产信息", "汽车信息", "农产品", "技术信息", "产品品牌", "服务项目", "物品转让", "头版广告",
            "头条广告", "寻求合作", "求职招聘", "求职招聘", "公告", "照片", "视频"};
    private static final Class<?>[] PUBLISH_SCREENS = {PublishGonggaoActivity.class, PublishPhotoActivity.class, PublishVideoActivity.class};
    /**
     * Indexed like TAB_IDS and TITLES; a slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Stays -1 until the first tab is shown, so showTab has nothing to hide then.
     */
    private int current = -1;
    private boolean leftIsOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainC = this;
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set first, so this check already calls showTab(0).
        tabs.check(TAB_IDS[0]);
        findViewById(R.id.main_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setItems(PUBLISH, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // types 1-4 and 6-22; 5 has no case in PublishArticleActivity
                        int articles = PUBLISH.length - PUBLISH_SCREENS.length;
                        // Worked example: 简介 (which 1) opens type 2, 公告 at which 6 opens type 8,
                        // and 公告 at which 21 opens PUBLISH_SCREENS[0], the notice screen.
                        startActivity(which < articles
                                ? new Intent(MainActivity.this, PublishArticleActivity.class).putExtra("type", which < 4 ? which + 1 : which + 2)
                                : new Intent(MainActivity.this, PUBLISH_SCREENS[which - articles]));
                    }
                }).show();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            // Tabs already added are hidden, not removed, so each keeps its state between
            // switches.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        HeaderInfoFragment header = new HeaderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", TITLES[index]);
        // The header gets an empty userId when loginState is false, even if an absId is still
        // stored.
        bundle.putString("userId", SharedPreferencesUtil.getBoolean(this, "loginState", false)
                ? SharedPreferencesUtil.getString(this, "absId", "") : "");
        header.setArguments(bundle);
        // A fresh header replaces the old one on every switch, so its title always matches the
        // tab.
        transaction.replace(R.id.main_header, header);
        transaction.commit();
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeMainFragment();
            case 1:
                return new FriendsFragment();
            case 2:
                return new RankingListFragment();
            case 3:
                return new CollectFragment();
            // Index 4, and any larger one, gives the 我的 tab.
            default:
                return new WodoFragment();
        }
    }

    @Override
    public void leftDrawerSendMessaage(Bundle bundle) {
        leftIsOpen = bundle.getBoolean("leftIsOpen");
    }

    @Override
    public void onBackPressed() {
        // Only the home fragment is asked to close the drawer, and only if it implements
        // LeftDrawerSendMessaage; otherwise back works as usual.
        if (leftIsOpen && fragments[0] instanceof LeftDrawerSendMessaage) {
            leftIsOpen = false;
            ((LeftDrawerSendMessaage) fragments[0]).leftDrawerSendMessaage(new Bundle());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have set mainC, so it is cleared only when it still points
        // here.
        if (mainC == this) {
            mainC = null;
        }
    }
}
