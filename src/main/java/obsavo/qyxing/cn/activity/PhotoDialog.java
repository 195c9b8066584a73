/*
 * Full-screen image gallery: it parses a JSON array of article body items from the launching
 * intent, keeps only the items whose type is 2, and shows each one as a zoomable page in a
 * ViewPager. onCreate first builds the views and parses the extras, then checks connectivity.
 * Pages are inflated only when a network is present, and the Glide loads and the jump to the
 * starting page are posted to a Handler so they run after onCreate returns. The page listener
 * keeps a "current/total" counter in the text view, and tapping any image closes the activity.
 */
package obsavo.qyxing.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.MyViewPagerAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.userDefinedView.DragImageView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDialog extends Activity implements ViewPager.OnPageChangeListener {

    private DragImageView dragImageView;
    /**
     * Drawable Glide shows when an image fails to load.
     */
    private int default_res = R.drawable.ease_default_image;
    private int window_width, window_height;// 窗口宽高
    private int state_height;// 状态栏的高度
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * views, imageViews and strings are parallel lists: index i in each refers to the same page.
     * loadViews appends to all three together, and loadImageView relies on their sizes being
     * equal.
     */
    private List<View> views;
    private ViewPager mViewPager;
    private List<ImageView> imageViews;
    private List<String> strings;
    /**
     * Every parsed body item, image or not. position indexes this full array until initData remaps
     * it to an index among the image items only.
     */
    private ArticleModel.RowsBean.BodyObjBean[] bodyObjBeen;
    private int position;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_dialog);
        initView();
        initNet();
    }

    private void initView() {
        // 获取窗口宽高
        WindowManager manager = this.getWindowManager();
        window_width = manager.getDefaultDisplay().getWidth();
        window_height = manager.getDefaultDisplay().getHeight();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launcher must supply the items as a JSON string under "rowsBean" and the tapped
        // item's index under "position".
        String bundlestr = bundle.getString("rowsBean");
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Gson builds the array type directly from the string; the pretty-printing, escaping and
        // date settings only matter for fields of those kinds.
        bodyObjBeen = gson.fromJson(bundlestr, ArticleModel.RowsBean.BodyObjBean[].class);
        position = bundle.getInt("position");
        imageViews = new ArrayList<>();
        strings = new ArrayList<>();
        views = new ArrayList<>();
        // The adapter is given the same views list, so pages appended in loadViews appear once
        // notifyDataSetChanged is called.
        myViewPagerAdapter = new MyViewPagerAdapter(views);
        mViewPager = (ViewPager) findViewById(R.id.show_photo);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        textView = (TextView) findViewById(R.id.photo_activity_tv);
    }

    private void loadViews(String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.show_photo_layout, null, false);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.show_photo_iv);
        views.add(view);
        imageViews.add(imageView);
        strings.add(url);
        myViewPagerAdapter.notifyDataSetChanged();
        // A single tap anywhere on the photo closes the gallery.
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        myViewPagerAdapter.notifyDataSetChanged();
    }

    private void initNet() {
        // getNetworkType returns 0 both with no active network and with any type other than Wi-Fi
        // or mobile, and in either case only the toast is shown and no pages are built.
        if (getNetworkType() == 0) {
            Toast.makeText(this,"请链接网络",Toast.LENGTH_SHORT).show();
        }else {
            initData();
        }
    }

    private void initData() {
        // Keeps image items only (type 2) and moves position to the same item's index in the
        // filtered list. For example, with types [1,2,1,2] and position 3, bodys gets items 1 and
        // 3; at i=3 its size is 2, so position becomes 1. If position points at a non-image item
        // it is left unchanged.
        List<ArticleModel.RowsBean.BodyObjBean> bodys = new ArrayList<>();
        for (int i = 0; i < bodyObjBeen.length; i++) {
            if (bodyObjBeen[i].getType()==2){
                bodys.add(bodyObjBeen[i]);
                if (position==i){
                    position=bodys.size()-1;
                }
            }
        }
        for (int i = 0; i < bodys.size() ; i++) {
            // Relative image paths are prefixed with the fixed server base path; the "http" prefix
            // check also matches https URLs, which are used as they are.
            boolean isAbsoluteUrl=bodys.get(i).getImgUrl().startsWith("http");
            String url;
            if (!isAbsoluteUrl){
                url="https://203.0.113.1/jrxc/"+bodys.get(i).getImgUrl();
            }else {
                url=bodys.get(i).getImgUrl();
            }
            loadViews(url);
        }
        // Posting defers the image loads and setCurrentItem to a later main-thread message, after
        // the adapter has been given every page.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                loadImageView();
            }
        });

    }

    private void loadImageView() {
        for (int i = 0; i < imageViews.size(); i++) {
            Glide.with(this).load(strings.get(i)).error(default_res).into(imageViews.get(i));
        }
        // Opens on the tapped image, using the index remapped in initData.
        mViewPager.setCurrentItem(position);
    }


    /**
     * Maps the active network to 0 (none or another type), 1 (Wi-Fi) or 2 (mobile).
     */
    public int getNetworkType() {

        int mNetWorkType = 0;

        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                mNetWorkType = 1;    // WIFI

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                mNetWorkType = 2;    // MOBILE

            }

        }

        return mNetWorkType;

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Shows a one-based counter over the total page count, e.g. page index 0 of 5 shows "1/5";
        // it is refreshed during scrolling as well as on selection.
        textView.setText((position+1)+"/"+views.size());
    }

    @Override
    public void onPageSelected(int position) {
        textView.setText((position+1)+"/"+views.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
