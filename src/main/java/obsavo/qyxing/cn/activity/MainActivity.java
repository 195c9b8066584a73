package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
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
 * first.
 */
public class MainActivity extends AppCompatActivity implements LeftDrawerSendMessaage, RadioGroup.OnCheckedChangeListener {
    public static MainActivity mainC;
    private static final String[] TITLES = {"首页", "朋友圈", "排行榜", "收藏", "我的"};
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_friends, R.id.main_tab_ranking, R.id.main_tab_collect, R.id.main_tab_mine};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current = -1;
    private boolean leftIsOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainC = this;
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(TAB_IDS[0]);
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
        bundle.putString("userId", SharedPreferencesUtil.getBoolean(this, "loginState", false)
                ? SharedPreferencesUtil.getString(this, "absId", "") : "");
        header.setArguments(bundle);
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
        if (mainC == this) {
            mainC = null;
        }
    }
}
