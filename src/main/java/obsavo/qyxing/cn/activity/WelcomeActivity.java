/*
 * Runs a full-screen, swipeable five-page introduction and then hands over to LoginActivity.
 * onCreate works in a fixed order: views are found, the five inflated pages go into MyPageAdapter,
 * and only then is the page-change listener attached. Four indicator dots track the first four
 * pages. Reaching the fifth page, or pressing the enter button at any time, starts LoginActivity
 * and finishes this activity so Back does not return here.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.MyPageAdapter;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private boolean isChangeSelector = false;

    private ViewPager mViewPager;
    private List<View> mViews;
    private int mPosition;
    private List<ImageView> points;
    private MyPageAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        initData();
        setData();
        setListener();
    }
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.welcome_activity_view_pager);
        Button enter = (Button) findViewById(R.id.enter);
        enter.setOnClickListener(this);

    }
    protected void initData() {
        mViews = new ArrayList<View>();
        points = new ArrayList<ImageView>();
        //通过layoutInflater将欢迎页面加载进来
        View view01 = getLayoutInflater().inflate(R.layout.welcome_page01, null);
        View view02 = getLayoutInflater().inflate(R.layout.welcome_page02, null);
        View view03 = getLayoutInflater().inflate(R.layout.welcome_page03, null);
        View view04 = getLayoutInflater().inflate(R.layout.welcome_page04, null);
        View view05 = getLayoutInflater().inflate(R.layout.welcome_page05, null);
        //将加载好的页面放到集合中
        mViews.add(view01);
        mViews.add(view02);
        mViews.add(view03);
        mViews.add(view04);
        mViews.add(view05);

        // The dots live in the activity layout rather than in the pages, so they are found with
        // the activity's findViewById; there are four dots for five pages.
        ImageView point01 = (ImageView) findViewById(R.id.welcome_activity_point01);
        ImageView point02 = (ImageView) findViewById(R.id.welcome_activity_point02);
        ImageView point03 = (ImageView) findViewById(R.id.welcome_activity_point03);
        ImageView point04 = (ImageView) findViewById(R.id.welcome_activity_point04);
        // Page 0 shows first, so its dot starts selected; onPageSelected keeps one dot selected
        // for pages 0 to 3.
        point01.setSelected(true);

        points.add(point01);
        points.add(point02);
        points.add(point03);
        points.add(point04);
        // List order fixes page order: index 0 is welcome_page01 and index 4 is welcome_page05.
        adapter = new MyPageAdapter(mViews);
        mViewPager.setAdapter(adapter);

    }

    protected void setData() {

    }

    protected void setListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 4 is the last of the five pages; landing on it opens the login screen and closes
        // this one.
        if (position == 4){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // The position check keeps page 4 away from the dots: for position 2, dot 2 is selected
        // and dots 0, 1 and 3 cleared, while for position 4 nothing changes and the previous dot
        // stays lit.
        for (int i = 0; i < points.size(); i++) {
            if (position < points.size()){
                points.get(i).setSelected(i == position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the pager's listeners when the activity is destroyed.
        mViewPager.removeOnPageChangeListener(this);
    }

    public void start(View v){

    }

    @Override
    public void onClick(View v) {
        // The enter button is the one view given this listener, so any non-null view here means it
        // was pressed.
        if (v != null){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
