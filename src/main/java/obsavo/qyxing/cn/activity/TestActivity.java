/*
 * Builds a ViewPager whose pages are all inflated from one banner item layout, each holding an
 * image and a caption. It then fetches the banner list with xUtils and writes the first eight
 * rows' content into the captions, binding every image to the same fixed picture URL. The adapter
 * gets the page views before the network reply arrives, so the pages are filled in place once it
 * comes back. The page-change callbacks are registered but do nothing.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.MyViewPagerAdapter;
import obsavo.qyxing.cn.modle.HomeHeadModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TestActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    /**
     * These three lists stay parallel: index i of each belongs to the same page.
     */
    private ViewPager viewPager;
    private List<View> views;
    private List<ImageView> imageViews;
    private List<TextView> textViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        viewPager = (ViewPager) findViewById(R.id.home_head_viewPager01);
        initData();
    }

    /**
     * Inflates eight copies of the item layout, takes the image and caption from each, and adds
     * them to the three lists in the same order. It then sets the adapter and starts loadingData.
     */
    private void initData() {
        View viewPagerItem01 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem_image01 = (ImageView) viewPagerItem01.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem_iv01 = (TextView) viewPagerItem01.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem02 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem02_image01 = (ImageView) viewPagerItem02.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem02_iv01 = (TextView) viewPagerItem02.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem03 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem03_image01 = (ImageView) viewPagerItem03.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem03_iv01 = (TextView) viewPagerItem03.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem04 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem04_image01 = (ImageView) viewPagerItem04.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem04_iv01 = (TextView) viewPagerItem04.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem05 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem05_image01 = (ImageView) viewPagerItem05.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem05_iv01 = (TextView) viewPagerItem05.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem06 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem06_image01 = (ImageView) viewPagerItem06.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem06_iv01 = (TextView) viewPagerItem06.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem07 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem07_image01 = (ImageView) viewPagerItem07.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem07_iv01 = (TextView) viewPagerItem07.findViewById(R.id.home_head_viewPager_iv01);
        View viewPagerItem08 = LayoutInflater.from(this).inflate(R.layout.home_head_view_pager_item01, null);
        ImageView viewPagerItem08_image01 = (ImageView) viewPagerItem08.findViewById(R.id.home_head_viewPager_image01);
        TextView viewPagerItem08_iv01 = (TextView) viewPagerItem08.findViewById(R.id.home_head_viewPager_iv01);
        views = new ArrayList<View>();
        imageViews = new ArrayList<ImageView>();
        textViews = new ArrayList<TextView>();
        views.add(viewPagerItem01);
        views.add(viewPagerItem02);
        views.add(viewPagerItem03);
        views.add(viewPagerItem04);
        views.add(viewPagerItem05);
        views.add(viewPagerItem06);
        views.add(viewPagerItem07);
        views.add(viewPagerItem08);
        views.add(viewPagerItem01);
        imageViews.add(viewPagerItem_image01);
        imageViews.add(viewPagerItem02_image01);
        imageViews.add(viewPagerItem03_image01);
        imageViews.add(viewPagerItem04_image01);
        imageViews.add(viewPagerItem05_image01);
        imageViews.add(viewPagerItem06_image01);
        imageViews.add(viewPagerItem07_image01);
        imageViews.add(viewPagerItem08_image01);
        imageViews.add(viewPagerItem_image01);
        textViews.add(viewPagerItem_iv01);
        textViews.add(viewPagerItem02_iv01);
        textViews.add(viewPagerItem03_iv01);
        textViews.add(viewPagerItem04_iv01);
        textViews.add(viewPagerItem05_iv01);
        textViews.add(viewPagerItem06_iv01);
        textViews.add(viewPagerItem07_iv01);
        textViews.add(viewPagerItem08_iv01);
        textViews.add(viewPagerItem_iv01);
        // The adapter gets the nine-entry views list, and this activity is registered as the page
        // listener.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(views);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        loadingData();
    }

    /**
     * Requests the banner rows with a GET, parses the reply with a plain Gson into HomeHeadModel,
     * and hands the rows to setHomeHeadData. The error, cancel and finish callbacks are empty, so
     * a failed request leaves the captions blank.
     */
    private void loadingData() {
        // Declared final so the anonymous callback can add the parsed rows to it.
        final List<HomeHeadModel.RowsBean> rowsBeen = new ArrayList<HomeHeadModel.RowsBean>();
        String url = "https://203.0.113.1/jrxc/api/banners/banner/0";
        RequestParams params = new RequestParams(url);
        Log.d("lele","params : "+params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d("lele","轮播图result : "+result);
                Gson gson = new Gson();
                HomeHeadModel homeHeadModel = gson.fromJson(result,HomeHeadModel.class);
                List<HomeHeadModel.RowsBean> rows = homeHeadModel.getRows();
                rowsBeen.addAll(rows);
                setHomeHeadData(rowsBeen);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs only for a non-null, non-empty list. It reads rows 0 through 7 one-to-one into pages 0
     * through 7, so it expects at least eight rows. Page 8 shares its views with page 0, so it
     * shows row 0's caption and image too.
     */
    private void setHomeHeadData(List<HomeHeadModel.RowsBean> rowsBeen) {
        if(rowsBeen != null && rowsBeen.size() != 0){
            textViews.get(0).setText(rowsBeen.get(0).getContent());
            x.image().bind(imageViews.get(0),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(1).setText(rowsBeen.get(1).getContent());
            x.image().bind(imageViews.get(1),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(2).setText(rowsBeen.get(2).getContent());
            Log.d("lele", "rowsBeen.get(2).getContent() : "+rowsBeen.get(2).getContent());
            x.image().bind(imageViews.get(2),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(3).setText(rowsBeen.get(3).getContent());
            x.image().bind(imageViews.get(3),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(4).setText(rowsBeen.get(4).getContent());
            x.image().bind(imageViews.get(4),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(5).setText(rowsBeen.get(5).getContent());
            x.image().bind(imageViews.get(5),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(6).setText(rowsBeen.get(6).getContent());
            x.image().bind(imageViews.get(6),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
            textViews.get(7).setText(rowsBeen.get(7).getContent());
            x.image().bind(imageViews.get(7),"http://p4.so.qhimg.com/t018349127914f495ce.jpg");
        }
    }

    /**
     * The three page callbacks required by OnPageChangeListener are empty, so page changes trigger
     * nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
