/*
 * Drives a home screen: a pull-to-refresh list whose header is either an auto-advancing image
 * carousel or a grid of second-level titles, and whose rows are articles plus, for the first
 * title, recommended companies, users and products. The chosen title id feeds
 * pullToReFreshSetData, which clears every list and posts one xUtils request per section; each
 * response is parsed with Gson into a shared list, and the adapters are notified. Responses for
 * the first title are also stored as raw bytes in a local xUtils database, and init replays them
 * when the device starts offline. The lastId/current counters, the filter fields and isSurrounding
 * are shared by onClick, the EventBus handler and the pull listener. onCreateView must run
 * initView before init, because init's loads write into the lists and adapters that initView
 * creates.
 */
package obsavo.qyxing.cn.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import obsavo.qyxing.cn.Base.BaseFragmentNet;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.RecommendFriendsDialog;
import obsavo.qyxing.cn.activity.SetTitleActivity;
import obsavo.qyxing.cn.adapter.FirstTitleAdapter;
import obsavo.qyxing.cn.adapter.HomePullToRefreshAdapter;
import obsavo.qyxing.cn.adapter.HomeSecondTitleGridViewAdapter;
import obsavo.qyxing.cn.adapter.MyViewPagerAdapter;
import obsavo.qyxing.cn.adapter.OnlyArticlePullToRefreshListViewAdapter;
import obsavo.qyxing.cn.callBack.LeftDrawerSendMessaage;
import obsavo.qyxing.cn.helper.HomeArticle;
import obsavo.qyxing.cn.helper.HomeRecommendAd;
import obsavo.qyxing.cn.helper.HomeRecommendFriends;
import obsavo.qyxing.cn.helper.HomeRecommendProduct;
import obsavo.qyxing.cn.helper.HomeViewPagerData;
import obsavo.qyxing.cn.helper.Title;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RequestArticleModel;
import obsavo.qyxing.cn.modle.TitleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.userDefinedView.MyGridView;
import obsavo.qyxing.cn.userDefinedView.MyPullToRefreshListView;
import obsavo.qyxing.cn.userDefinedView.MyViewPager;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;
import obsavo.qyxing.cn.utils.SlidingMenu;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeMainFragment extends BaseFragmentNet implements LeftDrawerSendMessaage,
        View.OnClickListener, ViewPager.OnPageChangeListener, MyViewPager.OnSingleTouchListener {

    /**
     * Request code passed with the coarse-location permission prompt in initView.
     */
    final int MY_PERMISSIONS_REQUEST_LOCATION = 10;

    /**
     * The hosting activity, cast in onCreate; the drawer cases of onClick report the drawer's open
     * state to it through this interface.
     */
    private LeftDrawerSendMessaage sendMessaage;

    /**
     * Every fix it receives overwrites latitude and lontitude, which setSurroundingM sends with
     * the nearby request.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Both coordinates stay 0 until the first fix arrives, so a nearby request made earlier sends
     * 0, 0.
     */
    private double latitude = 0;
    private double lontitude = 0;
    /**
     * When true, pull-down, pull-up and the update event reload through setSurroundingM instead of
     * the title-based loads; around_tv sets it, and every title click clears it.
     */
    private boolean isSurrounding = false;
    private boolean isOpen = false;

    /**
     * Created and started in initView, stopped in onDestroyView.
     */
    private LocationClient mLocationClient = null;

    /**
     * Id of the title whose articles are loaded; it holds -1 until setData copies the first
     * title's id, and a second-level click replaces it with the child's id.
     */
    private int titleId = -1;

    private ImageView setTitleImageView;

    /**
     * Header with the carousel and grid, shown only while the title at position 0 is selected.
     */
    private View header;
    private View recycleViewFirstView;
    /**
     * Hidden when the nearby tab opens; made visible again by first_title_tv when online and the
     * title has children.
     */
    private GridView gridView;

    //轮播图
    private List<ImageView> littleLine;

    /**
     * Carousel pager inside header; setViewPageritem gives it a fresh adapter for each carousel
     * response.
     */
    private MyViewPager homeViewPager;

    //头部视图01
    private View header01;

    /**
     * Grid in header01 that shows childRowsBeen through homeSecondTitleGridViewAdapter.
     */
    private GridView gridView01;

    //内容主体
    private MyPullToRefreshListView mPullToRefreshListView;
    /**
     * Drawer list of first-level titles; its rows report clicks as first_title_btn with their
     * position as the tag.
     */
    private ListView mListView;
    //一级标题栏
    private TextView firstTitleTV;
    //附近标签
    private TextView aroundTv;

    private FirstTitleAdapter firstTitleAdapter;
    private HomeSecondTitleGridViewAdapter homeSecondTitleGridViewAdapter;

    //侧滑栏是否打开
    private boolean isopenSlidingMenu;
    //侧滑栏
    private SlidingMenu slidingMenu;

    /**
     * Translucent overlay that setTouMingRl shows while the drawer is open; clicking it toggles
     * the drawer shut through the pull_to_list_view_rl case.
     */
    private RelativeLayout relativeLayout;

    private ImageView drawerLeft01;
    private ImageView drawerLeftXJT;

    /**
     * First-level titles; element 0 is the title whose responses are cached, and several callbacks
     * call get(0), so it must hold at least one title once loads start.
     */
    private List<TitleModel.RowsBean> rowsBeen;
    /**
     * Holds only the currently selected first-level title; each selection clears and refills it.
     */
    private List<TitleModel.RowsBean> rowsBeen02;
    /**
     * Children of the selected first-level title, shared by reference with
     * homeSecondTitleGridViewAdapter, so it is mutated in place and never reassigned.
     */
    private List<TitleModel.RowsBean.ChildBean> childRowsBeen;
    /**
     * Carousel pages handed to MyViewPagerAdapter; setViewPageritem clears and rebuilds it for
     * each response.
     */
    private List<View> views;
    private List<ImageView> imageViews;
    private List<TextView> textViews;

    /**
     * Article rows shared by both article adapters. A row with id -1 is a placeholder added when
     * there is nothing to show, such as offline, after an error, or when the first page comes back
     * empty.
     */
    private List<ArticleModel.RowsBean> data;

    /**
     * Recommended companies, users and products; each setRecomend method replaces its list only
     * when the response has rows.
     */
    private List<FriendsModel.RowsBean> companyRowsBeen;
    private List<FriendsModel.RowsBean> friendRowsBeen;
    private List<ArticleModel.RowsBean> pruductRowsBeen;

    /**
     * Carousel rows in page order; onSingleTouch indexes it with the pager's current item, and
     * pullToReFreshSetData clears it before each reload.
     */
    private List<ArticleModel.RowsBean> viewPagerRowsBeen;

    //更新数据Title
    private Title title;
    /**
     * Raw title JSON from the last successful network fetch.
     */
    private String resultTitle;

    /**
     * Entity objects reused for every cache write; each success callback sets its bytes and saves
     * it.
     */
    private HomeViewPagerData homeViewPagerData;
    private HomeArticle homeArticle;
    private HomeRecommendAd homeRecommendAd;
    private HomeRecommendFriends homeRecommendFriends;
    private HomeRecommendProduct homeRecommendProduct;

    /**
     * Replaced with a new instance each time carousel pages are built.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager manager;

    /**
     * Used with the carousel header for the title at position 0; it shows the three recommendation
     * lists and the articles from data.
     */
    private HomePullToRefreshAdapter homePullToRefreshAdapter;
    /**
     * Used with header01 for other titles and in nearby mode; it shows only data.
     */
    private OnlyArticlePullToRefreshListViewAdapter onlyArticlePullToRefreshListViewAdapter;

    /**
     * Opened in init from daoConfig; the callbacks also reopen it through x.getDb(daoConfig) when
     * saving.
     */
    private DbManager dbManager;
    private DbManager.DaoConfig daoConfig;
    /**
     * Pages filled in by setViewPager; the ninth repeats layout item01, matching the copy page
     * that the carousel loop uses.
     */
    private ImageView imageView01;
    private ImageView imageView02;
    private ImageView imageView03;
    private ImageView imageView04;
    private ImageView imageView05;
    private ImageView imageView06;
    private ImageView imageView07;
    private ImageView imageView08;
    private ImageView imageView09;

    /**
     * Scrolls the article list back to the top when clicked.
     */
    private Button backTop;

    private static String[] PLANETS01 = {
        "10        17", "18        21", "22        25", "26        30", "31        35",
    "36        40", "41        60", "61      100"};

    private int adOffset = 0;
    private int friendsOffset = 0;
    private int productOffset = 0;
    private int bodyOffset = 0;
    //最后加载的Id
    private int lastId = 0;
    //主体的current
    private int current = 0;
    //产品的lastId
    private int productLastId = 0;
    //产品的current
    private int productCurrent = 0;
    //轮播图的lastId
    private int lunBoLastId = 0;
    //轮播图的current
    private int lunBoCurrent = 0;
    //广告的lastId
    private int adLastId = 0;
    //广告的current
    private int adCurrent = 0;
    //朋友的lastId
    private int friendLastId = 0;
    //朋友的current
    private int friendCurrent = 0;
    //公司的lastId
    private int companyLastId = 0;
    //公司的current
    private int companyCurrent = 0;

    /**
     * Page the auto-advance counts from; onPageSelected keeps it in step with manual swipes, and
     * every return from the copy page resets it to 0.
     */
    private int pagerPosition = 0;

    /**
     * Number of real slides. The pager holds size + 1 pages, the last repeating slide 0, or none
     * when there are no slides.
     */
    private int size = 0;

    /**
     * Built on the fragment's thread, so messages sent from the Timer's background thread are
     * handled on the main thread, where the pager may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only what 0, sent by the carousel task, moves the pager.
            int count = msg.what;
            // Until slides are built, messages are ignored, so pagerPosition does not drift before
            // the pager has pages.
            if (size != 0) {
                pagerPosition += 1;
                if (homeViewPager != null) {
                    // The timer sends what 0 to advance the pager. With size 3, pagerPosition runs 1,
                    // 2, then reaches 3, the copy page. That step becomes an unanimated jump to 0,
                    // so the loop restarts without scrolling back across every page.
                    if (count == 0 && pagerPosition < size + 1) {

                        //到达末尾的复制页时无动画跳回首页
                        if (pagerPosition == size) {
                            pagerPosition = 0;
                            homeViewPager.setCurrentItem(pagerPosition, false);

                        } else {
                            homeViewPager.setCurrentItem(pagerPosition, true);

                        }

                    }
                }
            }


            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    /**
     * A cancelled Timer cannot take new tasks, so initView replaces it rather than reusing it;
     * setViewPageritem schedules the carousel task on it.
     */
    private Timer timer;
    //时间戳，记录上次自动切换图片的时间
    private Long thisTime;

    private int lunBoSize = 0;

    //选中的一级标题位置
    private int titlePosition = 0;

    //推荐用户的筛选条件
    private int characterInt = -1;
    /**
     * Filters for the recommended users; -1 leaves the field out of the request body.
     */
    private int addressInt = -1;
    private int industeyInt = -1;

    /**
     * Only sex, age and address are ever set by the shown code; education and nationality are not
     * sent.
     */
    private int education = -1;
    private int nationality = -1;
    private int sexInt = -1;
    private int ageInt = -1;

    /**
     * Filters for the recommended companies, prefixed c_; -1 leaves them out, and each EventBus
     * filter event sets one and clears the other two.
     */
    private int c_characterInt = -1;
    private int c_addressInt = -1;
    private int c_industeyInt = -1;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeMainFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must implement LeftDrawerSendMessaage, or this cast throws
        // ClassCastException.
        sendMessaage = (LeftDrawerSendMessaage) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        RelativeLayout backgroundLl = (RelativeLayout) view.findViewById(R.id.show_call_board);
        // Background colour stored under "color" in shared preferences, with 0 when none is
        // stored.
        int color = SharedPreferencesUtil.getInt(getContext(), "color", 0);
        setBackGroundRL(backgroundLl, color);
        //注册EventBus
        EventBus.getDefault().register(this);
        // initView creates the lists and adapters that init's cache replay and network loads fill,
        // so the two calls cannot swap.
        initView(view);
        init(view);

        return view;
    }

    /**
     * Runs on the main thread. One event can carry several settings, and each block below checks
     * its own field, so a single event may start more than one load.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel) {
        // Province names are matched by suffix against R.array.address, and the index of the first
        // match becomes the address filter; with no match it stays 0. For example, with three
        // names and a province ending in the second, addressInt becomes 1.
        String[] addressNames = getResources().getStringArray(R.array.address);
        if (!eventModel.isOpenLeftDrawerable()) {
            slidingMenu.toggle(drawerLeft01);
        }
        if (eventModel.getProvince() != null && eventModel.getCity() != null) {
            addressInt = 0;
            for (int i = 0; i < addressNames.length; i++) {
                if (eventModel.getProvince().endsWith(addressNames[i])) {
                    addressInt = i;
                    break;
                }
            }
            // A region choice restarts the user list from its first page and drops the sex and age
            // filters, so only the address applies.
            friendLastId = 0;
            sexInt = -1;
            ageInt = -1;
            loadingFriendsData();
        }

        if (eventModel.getAge() != -1) {
            // Values 0 to 7 set the age filter; 8 reloads the titles; 9 and 10 set the sex filter
            // to 1 and 2. Each user filter clears the others and restarts paging.
            switch (eventModel.getAge()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    friendLastId = 0;
                    sexInt = -1;
                    ageInt = eventModel.getAge();
                    addressInt = -1;
                    loadingFriendsData();
                    break;

                case 8:
                    initTitleData();
                    // initTitleData goes through setTitle and setData, which have already appended
                    // the first title's children and started its load. Clearing first keeps the
                    // children from appearing twice.
                    // With no cached titles, initTitleData changes nothing, and get(0) still needs
                    // at least one title in rowsBeen.
                    childRowsBeen.clear();
                    if (rowsBeen.get(0).getChild() != null) {
                        childRowsBeen.addAll(rowsBeen.get(0).getChild());
                    }
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();

                    // Online, setData inside initTitleData has already started the loads, so only
                    // a log line is written; offline, the list is reduced to one placeholder row.
                    if (getNetworkType() != 0) {
                        Log.d("debug01", "加载1");
                    } else {
                        data.clear();
                        ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                        rowsBean.setId(-1);

                        data.add(rowsBean);
                        //重置adapter
                        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                        homePullToRefreshAdapter.notifyDataSetChanged();
                        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    }
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();


                    break;

                case 9:
                    sexInt = 1;
                    friendLastId = 0;
                    ageInt = -1;
                    addressInt = -1;
                    loadingFriendsData();
                    break;

                case 10:
                    sexInt = 2;
                    ageInt = -1;
                    friendLastId = 0;
                    addressInt = -1;
                    loadingFriendsData();
                    break;
            }
        }

        // The three company filters exclude each other: each one sets its own field, clears the
        // other two and restarts the company list at lastId 0.
        if (eventModel.getAddress() != -1) {
            companyLastId = 0;
            c_addressInt = eventModel.getAddress();
            c_characterInt = -1;
            c_industeyInt = -1;
            loadingCompanyFriendsData();
        }

        if (eventModel.getCharacter() != -1) {
            companyLastId = 0;
            c_addressInt = -1;
            c_industeyInt = -1;
            c_characterInt = eventModel.getCharacter();
            loadingCompanyFriendsData();
        }

        if (eventModel.getIndustry() != -1) {
            companyLastId = 0;
            c_characterInt = -1;
            c_addressInt = -1;
            c_industeyInt = eventModel.getIndustry();
            loadingCompanyFriendsData();
        }

        // A home update clears every user and company filter and restarts both recommendation
        // lists, then reloads whichever mode is active.
        if (eventModel.getUpDataHome() == 1) {
            //更新首页数据
            c_addressInt = -1;
            c_characterInt = -1;
            c_industeyInt = -1;
            sexInt = -1;
            ageInt = -1;
            friendLastId = 0;
            companyLastId = 0;
            addressInt = -1;

            // Nearby mode restarts its own paging from lastId 0 on a cleared list; otherwise
            // everything is reloaded for the current titleId.
            if (isSurrounding) {
                data.clear();
                lastId = 0;
                //重置adapter
                homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                homePullToRefreshAdapter.notifyDataSetChanged();
                onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                setSurroundingM();
            } else {
                pullToReFreshSetData(titleId);
            }
        }
    }

    /**
     * Opens the cache database, restores titles, then either replays cached sections when offline
     * or loads from the network. Online with cached titles, initTitleData has already started the
     * loads, and initData asks for titles only when none are stored.
     */
    private void init(View view) {
        title = new Title();
        homeViewPagerData = new HomeViewPagerData();
        homeArticle = new HomeArticle();
        homeRecommendAd = new HomeRecommendAd();
        homeRecommendFriends = new HomeRecommendFriends();
        homeRecommendProduct = new HomeRecommendProduct();
        daoConfig = new DbManager.DaoConfig();
        // Database settings: transactions allowed, database "jrxc.db" at version 1, and an upgrade
        // listener that does nothing.
        daoConfig.setAllowTransaction(true);
        daoConfig.setDbName("jrxc.db");
        daoConfig.setDbVersion(1);
        daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
            }
        });
        dbManager = x.getDb(daoConfig);
        initTitleData();
        // Network type 0 is treated as no connection everywhere in this class.
        int netWorktype = getNetworkType();
        // Offline start fills the sections from the cache. setListener is called either way, so a
        // pull reloads once a network is back.
        if (netWorktype == 0) {
            Toast.makeText(getContext(), "请连接网络" , Toast.LENGTH_SHORT).show();
            // The cache is written only for responses of the first title, so it is read back only
            // when that title is current. A first start with no cached title has nothing to show.
            if (rowsBeen.size() != 0 && titleId == rowsBeen.get(0).getId()) {
                try {
                    List<HomeViewPagerData> homeViewPagerDatas = dbManager.findAll(HomeViewPagerData.class);
                    if (homeViewPagerDatas != null) {
                        if (homeViewPagerDatas.size() != 0) {
                            // The bytes were written with String.getBytes and are read back with
                            // new String, both using the platform default charset, so the JSON
                            // comes back as it was saved.
                            String resultView = new String(homeViewPagerDatas.get(0).getBytes());
                            setViewPagerData(resultView);
                        }
                    }

                    // Each section is replayed on its own, so one empty table does not stop the
                    // others; an exception skips every section after it.
                    List<HomeRecommendAd> homeRecommendAds = dbManager.findAll(HomeRecommendAd.class);
                    if (homeRecommendAds != null) {
                        if (homeRecommendAds.size() != 0) {
                            setRecomendCompany(new String(homeRecommendAds.get(0).getBytes()));
                        }
                    }

                    List<HomeRecommendFriends> homeRecommendFriendses = dbManager.findAll(HomeRecommendFriends.class);
                    if (homeRecommendFriendses != null) {
                        if (homeRecommendFriendses.size() != 0) {
                            setRecomendFriends(new String(homeRecommendFriendses.get(0).getBytes()));
                        }
                    }
                    List<HomeRecommendProduct> homeRecommendProducts = dbManager.findAll(HomeRecommendProduct.class);
                    if (homeRecommendProducts != null) {
                        if (homeRecommendProducts.size() != 0) {
                            setRecomendProduct(new String(homeRecommendProducts.get(0).getBytes()));
                        }
                    }

                    List<HomeArticle> homeArticles = dbManager.findAll(HomeArticle.class);
                    // With no cached articles the list gets the id -1 placeholder, which the
                    // adapters show as the empty state.
                    if (homeArticles != null && homeArticles.size() != 0) {
                        setArticleDat(new String(homeArticles.get(0).getBytes()));
                    } else {
                        ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                        rowsBean.setId(-1);

                        data.add(rowsBean);
                        //重置adapter
                        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                        homePullToRefreshAdapter.notifyDataSetChanged();
                        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Pull-to-refresh listeners are installed in both branches.
            setListener();
        } else {
            initData();
            setListener();
        }
    }

    /**
     * Reads the first stored Title row and rebuilds the title list from it; rowsBeen is cleared
     * first because setTitle appends. When the table is empty or unreadable, the lists are left as
     * they are.
     */
    private void initTitleData() {
        try {
            List<Title> titles = dbManager.findAll(Title.class);
            if (titles != null) {
                if (titles.size() != 0) {
                    String result = new String(titles.get(0).getTitle());
                    if (rowsBeen != null) {
                        rowsBeen.clear();
                    }
                    setTitle(result);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the timer, location, lists, drawer, header views and adapters. Every list is created
     * here before the adapters that keep references to it, so later in-place changes reach the
     * adapters through notifyDataSetChanged.
     */
    public void initView(View view) {

        thisTime = System.currentTimeMillis();
        // On a repeated call the old Timer is cancelled and replaced, since a cancelled Timer
        // rejects new tasks.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = null;
            timer = new Timer();
        }
        // Runtime permission exists only from API 23; the location client below is started whether
        // or not the prompt is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }

        mLocationClient = new LocationClient(getContext());     //声明LocationClient类
        // The listener is registered before start so the first fix reaches it.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initLocation();
        mLocationClient.start();

        viewPagerRowsBeen = new ArrayList<>();


        companyRowsBeen = new ArrayList<>();
        friendRowsBeen = new ArrayList<>();
        pruductRowsBeen = new ArrayList<>();
        views = new ArrayList<>();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        littleLine = new ArrayList<>();
        data = new ArrayList<>();

        setTitleImageView = (ImageView) view.findViewById(R.id.home_fragment_setting);
        setTitleImageView.setOnClickListener(this);
        rowsBeen = new ArrayList<>();
        rowsBeen02 = new ArrayList<>();
        childRowsBeen = new ArrayList<>();

        //侧滑栏
        slidingMenu = (SlidingMenu) view.findViewById(R.id.sliding_menu);
        drawerLeft01 = (ImageView) view.findViewById(R.id.open_drawer);

        relativeLayout = (RelativeLayout) view.findViewById(R.id.pull_to_list_view_rl);

        drawerLeftXJT = (ImageView) view.findViewById(R.id.home_main_fragment_btn);
        ColorUtils.setDrawerLeftColor(drawerLeftXJT);
        // Hands the drawer controls and the overlay to the SlidingMenu.
        slidingMenu.getImageView(getActivity(), getContext(), drawerLeft01, drawerLeftXJT, relativeLayout);
        drawerLeft01.setOnClickListener(this);
        drawerLeftXJT.setOnClickListener(this);

        backTop = (Button) view.findViewById(R.id.home_list_back_top);
        backTop.setOnClickListener(this);
        RelativeLayout relativeLayoutLeft = (RelativeLayout) view.findViewById(R.id.left_title_rl);
        ColorUtils.setDrawerBackColor(relativeLayoutLeft);
        mListView = (ListView) view.findViewById(R.id.sliding_menu_list_view);

        firstTitleTV = (TextView) view.findViewById(R.id.first_title_tv);
        aroundTv = (TextView) view.findViewById(R.id.around_tv);
        firstTitleTV.setOnClickListener(this);
        aroundTv.setOnClickListener(this);
        firstTitleTV.setSelected(true);

        mPullToRefreshListView = (MyPullToRefreshListView) view.findViewById(R.id.pull_to_list_view);
        //使用一个textView来显示ListView里面的空Item
        TextView empty = (TextView) view.findViewById(R.id.empty_view);
        mPullToRefreshListView.setEmptyView(empty);

        // Full width and wrap-content height, shared by both header views.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header = LayoutInflater.from(getContext()).inflate(R.layout.home_head_layout, null, false);
        homeViewPager = (MyViewPager) header.findViewById(R.id.home_head_viewPager);
        homeViewPager.setNestedParent(mPullToRefreshListView);
        homeViewPager.setOnSingleTouchListener(this);
        gridView = (MyGridView) header.findViewById(R.id.home_fragment_grid_view);
        header.setLayoutParams(layoutParams);

        // The header is added before setAdapter, which older ListView versions require.
        ListView lv = mPullToRefreshListView.getRefreshableView();
        lv.addHeaderView(header);

        header01 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_layout01, null, false);

        header01.setLayoutParams(layoutParams);

        gridView01 = (MyGridView) header01.findViewById(R.id.home_fragment_grid_view01);

        ColorUtils.setMyGridViewColor(gridView01);

        // Both grids and the drawer list share the lists created above with their adapters, so
        // setTitle and setData only mutate the lists and notify.
        homeSecondTitleGridViewAdapter = new HomeSecondTitleGridViewAdapter(childRowsBeen, this);
        gridView01.setAdapter(homeSecondTitleGridViewAdapter);

        firstTitleAdapter = new FirstTitleAdapter(rowsBeen, this);
        mListView.setAdapter(firstTitleAdapter);

        // Both article adapters share data; the list starts with the home adapter because position
        // 0 is selected first.
        homePullToRefreshAdapter = new HomePullToRefreshAdapter(this, companyRowsBeen, friendRowsBeen, pruductRowsBeen, data);
        onlyArticlePullToRefreshListViewAdapter = new OnlyArticlePullToRefreshListViewAdapter(this, data);
        mPullToRefreshListView.setAdapter(homePullToRefreshAdapter);

    }

    /**
     * Configures the client before start in initView.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        int span = 1000;
        // A 1000 ms span makes the client deliver repeated fixes while started, so the coordinates
        // keep following the device until onDestroyView stops it.
        option.setScanSpan(span);//可选，设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);//需要地址信息

        option.setOpenGps(true);//使用gps

        option.setLocationNotify(true);//GPS有效时按照1S/1次频率输出GPS结果

        option.setIsNeedLocationDescribe(true);//需要位置描述信息

        option.setIsNeedLocationPoiList(true);//需要周边POI信息

        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程

        option.SetIgnoreCacheException(false);//收集Crash信息

        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    /**
     * Fetches titles from the network only when no Title row is stored; when one exists, init's
     * call to initTitleData has already shown it.
     */
    public void initData() {
        //数据库中没有title数据时从网络获取
        try {
            List<Title> titles = dbManager.findAll(Title.class);
            if (titles == null) {
                firstTitleSetData();
            } else if (titles.size() == 0) {
                firstTitleSetData();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * GET of the first-level titles. The response is stored only when the table is empty, so it is
     * written once, yet every successful response is shown through setTitle. Errors are ignored,
     * leaving the title list empty.
     */
    private void firstTitleSetData() {
        RequestParams params = new RequestParams(NetConfig.FIRST_TITLE);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //先保存数据到本地
                title.setTitle(result.getBytes());
                try {
                    List<Title> titles = dbManager.findAll(Title.class);
                    // findAll may return null or an empty list, and both cases take the first
                    // save.
                    if (titles == null) {
                        x.getDb(daoConfig).save(title);
                    } else if (titles != null && titles.size() == 0) {
                        x.getDb(daoConfig).save(title);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                resultTitle = result;
                setTitle(result);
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
     * Parses the title JSON, appends its rows and marks the first as checked, then lets setData
     * select it. The response must hold at least one row, since get(0) follows directly.
     */
    private void setTitle(String result) {
        Gson gson = new Gson();
        TitleModel titleModel = gson.fromJson(result, TitleModel.class);
        List<TitleModel.RowsBean> titleRows = titleModel.getRows();
        rowsBeen.addAll(titleRows);
        rowsBeen.get(0).setChecked(true);
        setData();
    }


    /**
     * Selects the first title: rebinds the drawer list, records its id, then starts the loads when
     * online or shows the placeholder when offline. The first title's children are appended
     * without clearing, which is why the type-8 event clears childRowsBeen afterwards; getChild
     * must not be null here.
     */
    private void setData() {

        if (rowsBeen != null) {
            firstTitleAdapter = new FirstTitleAdapter(rowsBeen, this);
            mListView.setAdapter(firstTitleAdapter);
            titleId = rowsBeen.get(0).getId();
            //加载数据
            if (getNetworkType() != 0) {

                pullToReFreshSetData(titleId);
            } else {
                data.clear();
                ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                rowsBean.setId(-1);

                data.add(rowsBean);
                //重置adapter
                homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                homePullToRefreshAdapter.notifyDataSetChanged();
                onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
            }
            rowsBeen02.add(rowsBeen.get(0));
            childRowsBeen.addAll(rowsBeen.get(0).getChild());
            // The tag holds the title id, which the first_title_tv click reads back as the id to
            // reload.
            firstTitleTV.setTag(rowsBeen.get(0).getId());
            firstTitleTV.setText(rowsBeen.get(0).getName());


        }
    }

    /**
     * Full reload for one title: clears every shown list, resets each section's paging to 0 and
     * posts five requests (carousel, companies, users, products, articles). Responses arrive in
     * any order, and each fills only its own list. Nothing happens before initView has set
     * mPullToRefreshListView.
     */
    private void pullToReFreshSetData(int titleId) {
        if (mPullToRefreshListView != null) {
            if (data != null) {
                data.clear();
            }
            if (viewPagerRowsBeen != null) {
                viewPagerRowsBeen.clear();
            }
            if (pruductRowsBeen != null) {
                pruductRowsBeen.clear();
            }
            if (friendRowsBeen != null) {
                friendRowsBeen.clear();
            }
            if (companyRowsBeen != null) {
                companyRowsBeen.clear();
            }
            //重置adapter
            homeSecondTitleGridViewAdapter.notifyDataSetChanged();
            homePullToRefreshAdapter.notifyDataSetChanged();
            onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
            lunBoLastId = 0;
            lunBoCurrent = 0;
            initLunBoData(lunBoLastId, lunBoCurrent, titleId);
            companyCurrent = 0;
            companyLastId = 0;
            // The company and user loads do not take titleId; they use their own filter fields.
            loadingCompanyFriendsData();
            friendLastId = 0;
            friendCurrent = 0;
            loadingFriendsData();
            productLastId = 0;
            productCurrent = 0;
            initProductData(productLastId, productCurrent, titleId);
            lastId = 0;
            current = 0;
            initArticleData(lastId, current, titleId);

        }
    }

    private void loadingCompanyFriendsData() {
        // POST of one page of recommended companies, with up to three rows per page, starting
        // after companyLastId. Filters are added only when not -1. Errors, cancellation and JSON
        // errors while building the body are only logged or ignored, and the list keeps its
        // previous rows.
        RequestParams params = new RequestParams(NetConfig.RECOMMEND_FRIEND + "2");
        //推荐公司post加载
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 3);
            jsonObject.put("lastId", companyLastId);

            if (c_addressInt != -1) {
                jsonObject.put("address", c_addressInt);
            }
            if (c_industeyInt != -1) {
                jsonObject.put("industey", c_industeyInt);
            }
            if (c_characterInt != -1) {
                jsonObject.put("character", c_characterInt);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("debug02", "公司请求 ： " + jsonObject.toString());

        // xUtils sends the JSON string as a body part named "body" with type application/json; the
        // other loads send their bodies the same way.
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // The company cache is written for every title. The carousel, product and
                    // article loads only cache responses for the first title.
                    homeRecommendAd.setBytes(result.getBytes());
                    List<HomeRecommendAd> homeRecommendAds = dbManager.findAll(HomeRecommendAd.class);
                    // On the non-null path all earlier rows are deleted before saving, so a later
                    // replay finds the newest response.
                    if (homeRecommendAds == null) {
                        x.getDb(daoConfig).save(homeRecommendAd);
                    } else {

                        dbManager.delete(HomeRecommendAd.class);
                        x.getDb(daoConfig).save(homeRecommendAd);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                setRecomendCompany(result);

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
     * Replaces the company list only when code is 0 and rows exist, then advances companyLastId
     * from data.lastId for the next page. An empty page keeps both the old rows and the old
     * lastId. A lastId of -1 makes recommend_ad_btn show its no-more toast. Every exception here
     * is swallowed.
     */
    private void setRecomendCompany(String result) {
        Log.d("debug02", "推荐公司朋友result : " + result);
        try {
            Gson gson = new GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
            if (friendsModel.getCode() == 0) {
                List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
                if (rows.size() != 0) {
                    companyRowsBeen.clear();
                    companyRowsBeen.addAll(rows);
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    companyLastId = friendsModel.getData().getLastId();
                }

            }

        } catch (Exception e) {
        }
    }

    private void loadingFriendsData() {
        // Same request for recommended users, with the "1" suffix and up to five optional filters.
        RequestParams params = new RequestParams(NetConfig.RECOMMEND_FRIEND + "1");
        //推荐用户post加载
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 3);
            jsonObject.put("lastId", friendLastId);

            // Each filter is sent only when set; after a reset to -1 the server receives just size
            // and lastId.
            if (sexInt != -1) {
                jsonObject.put("sex", sexInt);
            }

            if (ageInt != -1) {
                jsonObject.put("age", ageInt);
            }
            if (addressInt != -1) {
                jsonObject.put("address", addressInt);
            }
            if (industeyInt != -1) {
                jsonObject.put("industey", industeyInt);
            }
            if (characterInt != -1) {
                jsonObject.put("character", characterInt);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    homeRecommendFriends.setBytes(result.getBytes());
                    List<HomeRecommendFriends> homeRecommendFriendses = dbManager.findAll(HomeRecommendFriends.class);
                    if (homeRecommendFriendses == null) {
                        x.getDb(daoConfig).save(homeRecommendFriends);
                    } else {

                        dbManager.delete(HomeRecommendFriends.class);
                        x.getDb(daoConfig).save(homeRecommendFriends);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                setRecomendFriends(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("debug01", "设置推荐朋友数据 异常 ：" + ex);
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
     * Same replace-on-rows rule as setRecomendCompany, advancing friendLastId. Unlike that method,
     * parse errors are not caught here.
     */
    private void setRecomendFriends(String result) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
        if (friendsModel.getCode() == 0) {
            List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
            if (rows.size() != 0) {

                friendRowsBeen.clear();
                friendRowsBeen.addAll(rows);
                homePullToRefreshAdapter.notifyDataSetChanged();
                friendLastId = friendsModel.getData().getLastId();
            }

        }


    }

    /**
     * Same rule for products, advancing productLastId; recommend_product_btn stops at -1.
     */
    private void setRecomendProduct(String result) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        ArticleModel recommendProduct = gson.fromJson(result, ArticleModel.class);
        if (recommendProduct.getCode() == 0) {
            // This local list hides the rowsBeen title field inside the method.
            List<ArticleModel.RowsBean> rowsBeen = Arrays.asList(recommendProduct.getRows());
            if (rowsBeen.size() != 0) {
                pruductRowsBeen.clear();
                pruductRowsBeen.addAll(rowsBeen);
                homePullToRefreshAdapter.notifyDataSetChanged();
                productLastId = recommendProduct.getData().getLastId();
            }
        }
    }

    //轮播图、精选广告、公司朋友、用户朋友、推荐产品、主体数据加载

    private void initArticleData(final int lastId, final int current, final int titleId) {

        // Loads one page of up to 15 articles for titleId after lastId. A lastId of -1 means the
        // last page was reached: no request is made, and the refresh indicator is stopped 300 ms
        // later. The Handler is created on the calling main thread, so the stop runs there.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.onRefreshComplete();
                }
            }, 300);
        } else {
            // The path carries the title id followed by /1/0; the product and ad loads use the
            // same URL with other values.
            RequestParams params = new RequestParams(NetConfig.ARTICLE_LIST_URL + "/" + titleId + "/1/0");
            RequestArticleModel requestArticleModel = new RequestArticleModel();
            requestArticleModel.setSize(15);
            requestArticleModel.setLastId(lastId);
            requestArticleModel.setCurrent(current);
            Gson gson = new Gson();
            String stringModel = gson.toJson(requestArticleModel);

            params.addBodyParameter("body", stringModel, "application/json");

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Only responses for the first title are cached, since the offline replay in
                    // init shows just that title; get(0) needs the titles to be loaded.
                    if (titleId == rowsBeen.get(0).getId()) {
                        try {
                            homeArticle.setBytes(result.getBytes());
                            List<HomeArticle> homeArticles = dbManager.findAll(HomeArticle.class);
                            if (homeArticles == null) {
                                x.getDb(daoConfig).save(homeArticle);
                            } else {
                                dbManager.delete(HomeArticle.class);
                                x.getDb(daoConfig).save(homeArticle);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    // onRefreshComplete is posted both here and in onFinished, so a success stops
                    // the indicator twice, 300 ms after each call.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 300);
                    // setArticleDat appends the rows and advances lastId, so the next pull-up
                    // continues from this page.
                    setArticleDat(result);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("debug01", "秀秀主体部分加载数据 异常 ：" + ex);
                    // On failure a placeholder row is appended to whatever data already holds, and
                    // the indicator is stopped.
                    ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                    rowsBean.setId(-1);
                    data.add(rowsBean);
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 300);

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 300);

                }
            });
        }

    }

    /**
     * Requests one row from the /8/0 path for a title and, for the first title, replaces the
     * HomeArticle cache row with the response; nothing is shown from it.
     */
    private void initAdData(final int lastId, final int current, final int titleId) {
        RequestParams params = new RequestParams(NetConfig.ARTICLE_LIST_URL + "/" + titleId + "/8/0");
        RequestArticleModel requestArticleModel = new RequestArticleModel();
        requestArticleModel.setSize(1);
        requestArticleModel.setLastId(lastId);
        requestArticleModel.setCurrent(current);
        Gson gson = new Gson();
        String stringModel = gson.toJson(requestArticleModel);

        params.addBodyParameter("body", stringModel, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (titleId == rowsBeen.get(0).getId()) {
                    try {
                        homeArticle.setBytes(result.getBytes());
                        List<HomeArticle> homeArticles = dbManager.findAll(HomeArticle.class);
                        if (homeArticles == null) {
                            x.getDb(daoConfig).save(homeArticle);
                        } else {
                            dbManager.delete(HomeArticle.class);
                            x.getDb(daoConfig).save(homeArticle);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("debug01", "浮动广告 数据 公告栏显示的 异常 ：" + ex);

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
     * Requests up to three recommended products from the fixed /7701/1/0 path. The body uses the
     * productLastId field, not the lastId argument, and current is not sent; titleId only decides
     * whether the response is cached.
     */
    private void initProductData(final int lastId, int current, final int titleId) {
        RequestParams params = new RequestParams(NetConfig.ARTICLE_LIST_URL + "/7701/1/0");
        RequestArticleModel requestArticleModel = new RequestArticleModel();
        requestArticleModel.setSize(3);
        requestArticleModel.setLastId(productLastId);
        Gson gson = new Gson();
        String stringModel = gson.toJson(requestArticleModel);
        params.addBodyParameter("body", stringModel, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (titleId == rowsBeen.get(0).getId()) {
                    try {
                        homeRecommendProduct.setBytes(result.getBytes());
                        List<HomeRecommendProduct> homeRecommendProducts = dbManager.findAll(HomeRecommendProduct.class);
                        if (homeRecommendProducts == null) {
                            x.getDb(daoConfig).save(homeRecommendProduct);
                        } else {
                            dbManager.delete(HomeRecommendProduct.class);
                            x.getDb(daoConfig).save(homeRecommendProduct);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                setRecomendProduct(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("debug01", "推荐产品数据 异常 ：" + ex);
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
     * Requests up to eight carousel rows from the fixed /0/9/0 path, so the slides do not depend
     * on the title; eight also matches the eight indicator bars. titleId only decides caching.
     */
    private void initLunBoData(final int lastId, final int current, final int titleId) {

        RequestParams params = new RequestParams(NetConfig.ARTICLE_LIST_URL + "/0/9/0");
        RequestArticleModel requestArticleModel = new RequestArticleModel();
        requestArticleModel.setSize(8);
        requestArticleModel.setLastId(lastId);
        requestArticleModel.setCurrent(current);
        Gson gson = new Gson();
        String stringModel = gson.toJson(requestArticleModel);

        params.addBodyParameter("body", stringModel, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (titleId == rowsBeen.get(0).getId()) {
                    try {

                        homeViewPagerData.setBytes(result.getBytes());
                        List<HomeViewPagerData> homeViewPagerDatas = dbManager.findAll(HomeViewPagerData.class);
                        if (homeViewPagerDatas == null) {
                            x.getDb(daoConfig).save(homeViewPagerData);
                        } else {
                            dbManager.delete(HomeViewPagerData.class);
                            x.getDb(daoConfig).save(homeViewPagerData);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                setViewPagerData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("debug01", "轮播图数据 异常 ：" + ex);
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
     * Parses an article page, stores its lastId for the next request, and appends its rows so
     * pull-up pages accumulate. For example, a first page of 15 rows leaves data at 15, and an
     * empty second page leaves it at 15 with the loadingOver toast. An empty page adds the
     * placeholder only when data is empty.
     */
    private void setArticleDat(String result) {

        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);

        // Set before the rows are checked, so even an empty page updates lastId; -1 then makes the
        // next pull-up stop without a request.
        lastId = articleModel.getData().getLastId();

        ArticleModel.RowsBean[] rowsBeen = articleModel.getRows();
        if (articleModel.getRows().length != 0) {
            List<ArticleModel.RowsBean> list = Arrays.asList(rowsBeen);
            data.addAll(list);
        } else if (articleModel.getRows().length == 0) {
            if (data.size() == 0) {
                ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                rowsBean.setId(-1);

                data.add(rowsBean);
            }
            Toast.makeText(getContext(), R.string.loadingOver, Toast.LENGTH_SHORT).show();
        }

        //重置adapter
        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
        homePullToRefreshAdapter.notifyDataSetChanged();
        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();

    }

    /**
     * Builds nine fixed pages and eight indicator bars from the header, then hides every page and
     * bar.
     */
    private void setViewPager(View header) {

        View view01 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item01, null);
        imageView01 = (ImageView) view01.findViewById(R.id.home_head_viewPager_image01);
        TextView tv01 = (TextView) view01.findViewById(R.id.home_head_viewPager_iv01);
        View view02 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item02, null);
        imageView02 = (ImageView) view02.findViewById(R.id.home_head_viewPager_image02);
        TextView tv02 = (TextView) view02.findViewById(R.id.home_head_viewPager_iv02);
        View view03 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item03, null);
        imageView03 = (ImageView) view03.findViewById(R.id.home_head_viewPager_image03);
        TextView tv03 = (TextView) view03.findViewById(R.id.home_head_viewPager_iv03);
        View view04 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item04, null);
        imageView04 = (ImageView) view04.findViewById(R.id.home_head_viewPager_image04);
        TextView tv04 = (TextView) view04.findViewById(R.id.home_head_viewPager_iv04);
        View view05 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item05, null);
        imageView05 = (ImageView) view05.findViewById(R.id.home_head_viewPager_image05);
        TextView tv05 = (TextView) view05.findViewById(R.id.home_head_viewPager_iv05);
        View view06 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item06, null);
        imageView06 = (ImageView) view06.findViewById(R.id.home_head_viewPager_image06);
        TextView tv06 = (TextView) view06.findViewById(R.id.home_head_viewPager_iv06);
        View view07 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item07, null);
        imageView07 = (ImageView) view07.findViewById(R.id.home_head_viewPager_image07);
        TextView tv07 = (TextView) view07.findViewById(R.id.home_head_viewPager_iv07);
        View view08 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item08, null);
        imageView08 = (ImageView) view08.findViewById(R.id.home_head_viewPager_image08);
        TextView tv08 = (TextView) view08.findViewById(R.id.home_head_viewPager_iv08);

        View view09 = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item01, null);
        imageView09 = (ImageView) view09.findViewById(R.id.home_head_viewPager_image01);
        TextView tv09 = (TextView) view09.findViewById(R.id.home_head_viewPager_iv01);

        ImageView tiao01 = (ImageView) header.findViewById(R.id.lun_bo_tiao_01);
        ImageView tiao02 = (ImageView) header.findViewById(R.id.lun_bo_tiao_02);
        ImageView tiao03 = (ImageView) header.findViewById(R.id.lun_bo_tiao_03);
        ImageView tiao04 = (ImageView) header.findViewById(R.id.lun_bo_tiao_04);
        ImageView tiao05 = (ImageView) header.findViewById(R.id.lun_bo_tiao_05);
        ImageView tiao06 = (ImageView) header.findViewById(R.id.lun_bo_tiao_06);
        ImageView tiao07 = (ImageView) header.findViewById(R.id.lun_bo_tiao_07);
        ImageView tiao08 = (ImageView) header.findViewById(R.id.lun_bo_tiao_08);
        tiao01.setSelected(true);
        littleLine.add(tiao01);
        littleLine.add(tiao02);
        littleLine.add(tiao03);
        littleLine.add(tiao04);
        littleLine.add(tiao05);
        littleLine.add(tiao06);
        littleLine.add(tiao07);
        littleLine.add(tiao08);

        for (int i = 0; i < littleLine.size(); i++) {
            littleLine.get(i).setVisibility(View.GONE);
        }


        views.add(view01);
        views.add(view02);
        views.add(view03);
        views.add(view04);
        views.add(view05);
        views.add(view06);
        views.add(view07);
        views.add(view08);
        views.add(view09);

        imageViews.add(imageView01);
        imageViews.add(imageView02);
        imageViews.add(imageView03);
        imageViews.add(imageView04);
        imageViews.add(imageView05);
        imageViews.add(imageView06);
        imageViews.add(imageView07);
        imageViews.add(imageView08);
        imageViews.add(imageView09);


        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }

        textViews.add(tv01);
        textViews.add(tv02);
        textViews.add(tv03);
        textViews.add(tv04);
        textViews.add(tv05);
        textViews.add(tv06);
        textViews.add(tv07);
        textViews.add(tv08);
        textViews.add(tv09);

    }

    /**
     * Appends the response's slides to viewPagerRowsBeen and builds the pages from this response's
     * rows alone.
     */
    private void setViewPagerData(String result) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        ArticleModel homeHeadModel = gson.fromJson(result, ArticleModel.class);

        List<ArticleModel.RowsBean> rowsBeen = Arrays.asList(homeHeadModel.getRows());

        viewPagerRowsBeen.addAll(rowsBeen);

        setViewPageritem(rowsBeen);
    }

    /**
     * The parameter hides the viewPagerRowsBeen field, while rowsBeen here is the title list, so
     * pages are built only once titles exist. For three slides, four pages are made: 0, 1 and 2
     * show their slides, and page 3 repeats slide 0 so the loop can wrap.
     */
    private void setViewPageritem(List<ArticleModel.RowsBean> viewPagerRowsBeen) {
        views.clear();
        littleLine.clear();
        if (rowsBeen != null && rowsBeen.size() != 0) {
            // size is read by the handler and the page listeners, so it changes before any page
            // exists.
            size = viewPagerRowsBeen.size();
            //多加一页第一张图的复制，用于循环轮播
            // With no slides there is no copy page either, and the pager gets no pages.
            for (int i = 0; size != 0 && i < size + 1; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.home_head_view_pager_item01, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.home_head_viewPager_image01);
                if (i == size) {
                    // Building the copy page reads slide 0, which the loop condition guarantees.
                    for (int j = 0; j < viewPagerRowsBeen.get(0).getBody().length; j++) {
                        // Every body entry loads into the same ImageView; Glide replaces an
                        // earlier request on that view, so the last entry's image is the one kept.
                        if (!"".equals(viewPagerRowsBeen.get(0).getBody()[j])) {
                            Glide.with(getContext()).load(NetConfig.HEAD_RES_URL + viewPagerRowsBeen.get(0).getBody()[j].getImgUrl()).error(R.drawable.shu).into(imageView);
                        }
                    }
                } else {
                    for (int j = 0; j < viewPagerRowsBeen.get(i).getBody().length; j++) {
                        if (!"".equals(viewPagerRowsBeen.get(i).getBody()[j])) {
                            Glide.with(getContext()).load(NetConfig.HEAD_RES_URL + viewPagerRowsBeen.get(i).getBody()[j].getImgUrl()).error(R.drawable.shu).into(imageView);
                        }
                    }
                }

                // imageViews is not cleared here, so it grows with each rebuild; views is cleared
                // above.
                imageViews.add(imageView);
                views.add(view);
            }

            if (size != 0) {
                // The task checks every second and sends what 0 once more than 5000 ms have passed
                // since thisTime. Starting from a fresh thisTime, the first message goes out on
                // the tick at about 6 s. Each rebuild schedules another task on the same timer.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - thisTime > 5000) {
                            Message message = Message.obtain();
                            message.what = 0;
                            handler.sendEmptyMessage(message.what);
                            thisTime = currentTime;
                        }

                    }
                }, 0, 1000);
            }
            // The bars are collected again, the first is marked selected, and bars past the slide
            // count are hidden; with three slides, bars 3 to 7 are hidden.
            ImageView tiao01 = (ImageView) header.findViewById(R.id.lun_bo_tiao_01);
            ImageView tiao02 = (ImageView) header.findViewById(R.id.lun_bo_tiao_02);
            ImageView tiao03 = (ImageView) header.findViewById(R.id.lun_bo_tiao_03);
            ImageView tiao04 = (ImageView) header.findViewById(R.id.lun_bo_tiao_04);
            ImageView tiao05 = (ImageView) header.findViewById(R.id.lun_bo_tiao_05);
            ImageView tiao06 = (ImageView) header.findViewById(R.id.lun_bo_tiao_06);
            ImageView tiao07 = (ImageView) header.findViewById(R.id.lun_bo_tiao_07);
            ImageView tiao08 = (ImageView) header.findViewById(R.id.lun_bo_tiao_08);
            tiao01.setSelected(true);
            littleLine.add(tiao01);
            littleLine.add(tiao02);
            littleLine.add(tiao03);
            littleLine.add(tiao04);
            littleLine.add(tiao05);
            littleLine.add(tiao06);
            littleLine.add(tiao07);
            littleLine.add(tiao08);

            if (size < 8) {
                for (int i = size; i < 8; i++) {
                    littleLine.get(i).setVisibility(View.GONE);

                }
            }


            // A new adapter replaces the old page set; the fragment listens to page changes to
            // keep pagerPosition and the bars in step.
            myViewPagerAdapter = new MyViewPagerAdapter(views);
            homeViewPager.setAdapter(myViewPagerAdapter);
            homeViewPager.addOnPageChangeListener(this);
        }


    }

    /**
     * Dispatches on view id. The item views come from the adapters, and their tags carry either a
     * list position or a title id, as each case reads it.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {


                // Drawer title click: the tag is the title's position in rowsBeen, and only that
                // title is marked checked.
                case R.id.first_title_btn:
                    isSurrounding = false;
                    titlePosition = (int) v.getTag();
                    for (int i = 0; i < rowsBeen.size(); i++) {
                        rowsBeen.get(i).setChecked(i == titlePosition);
                    }
                    // Position 0 uses the carousel header with the home adapter, and any other
                    // position uses header01 with the article-only adapter. Both headers are
                    // removed first, so exactly one is attached, and setAdapter is called again
                    // after the change.
                    if (titlePosition == 0) {
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header);
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header01);
                        mPullToRefreshListView.getRefreshableView().addHeaderView(header);
                        mPullToRefreshListView.setAdapter(homePullToRefreshAdapter);
                    } else {
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header01);
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header);
                        mPullToRefreshListView.getRefreshableView().addHeaderView(header01);
                        mPullToRefreshListView.setAdapter(onlyArticlePullToRefreshListViewAdapter);

                    }
                    firstTitleTV.setSelected(true);
                    aroundTv.setSelected(false);
                    firstTitleAdapter.notifyDataSetChanged();
                    rowsBeen02.clear();
                    rowsBeen02.add(rowsBeen.get(titlePosition));
                    firstTitleTV.setTag(rowsBeen.get(titlePosition).getId());
                    titleId = rowsBeen.get(titlePosition).getId();
                    firstTitleTV.setText(rowsBeen.get(titlePosition).getName());
                    childRowsBeen.clear();
                    // The chosen title must have a non-null child list, which replaces the grid
                    // contents.
                    childRowsBeen.addAll(rowsBeen.get(titlePosition).getChild());
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();


                    if (getNetworkType() != 0) {

                        pullToReFreshSetData(rowsBeen.get(titlePosition).getId());
                    } else {
                        data.clear();
                        ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                        rowsBean.setId(-1);

                        data.add(rowsBean);
                        //重置adapter
                        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                        homePullToRefreshAdapter.notifyDataSetChanged();
                        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    }
                    // The drawer closes after a choice; the new state goes to the activity, and
                    // setTouMingRl matches the overlay to it.
                    isopenSlidingMenu = slidingMenu.toggle(drawerLeft01);
                    Bundle bundle02 = new Bundle();
                    bundle02.putBoolean("leftIsOpen", isopenSlidingMenu);
                    sendMessaage.leftDrawerSendMessaage(bundle02);
                    setTouMingRl();
                    break;
                case R.id.open_drawer:
                    isopenSlidingMenu = slidingMenu.toggle(drawerLeft01);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("leftIsOpen", isopenSlidingMenu);
                    sendMessaage.leftDrawerSendMessaage(bundle);
                    setTouMingRl();
                    break;

                case R.id.home_list_back_top:
                    mPullToRefreshListView.getRefreshableView().smoothScrollToPosition(0);
                    break;

                case R.id.home_fragment_setting:
                    getContext().startActivity(new Intent(getContext(), SetTitleActivity.class));
                    break;

                // Reloads the title whose id is in the tag. The header layout follows
                // titlePosition from the last drawer choice, not this id.
                case R.id.first_title_tv:
                    isSurrounding = false;
                    int fistTitleId = (int) v.getTag();
                    titleId = fistTitleId;
                    if (titlePosition == 0) {
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header);
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header01);
                        mPullToRefreshListView.getRefreshableView().addHeaderView(header);
                        mPullToRefreshListView.setAdapter(homePullToRefreshAdapter);
                    } else {
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header01);
                        mPullToRefreshListView.getRefreshableView().removeHeaderView(header);
                        mPullToRefreshListView.getRefreshableView().addHeaderView(header01);
                        mPullToRefreshListView.setAdapter(onlyArticlePullToRefreshListViewAdapter);

                    }
                    firstTitleTV.setSelected(true);
                    aroundTv.setSelected(false);
                    if (getNetworkType() != 0) {
                        if (childRowsBeen != null) {
                            if (childRowsBeen.size() != 0) {
                                gridView.setVisibility(View.VISIBLE);
                            }
                        }
                        pullToReFreshSetData(fistTitleId);
                    } else {
                        data.clear();
                        ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                        rowsBean.setId(-1);

                        data.add(rowsBean);
                        //重置adapter
                        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                        homePullToRefreshAdapter.notifyDataSetChanged();
                        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    }
                    break;

                // Nearby mode: every list is cleared, both headers are removed, the article-only
                // adapter is used, and paging restarts at lastId 0 before the location-based load.
                case R.id.around_tv:
                    firstTitleTV.setSelected(false);
                    aroundTv.setSelected(true);
                    companyRowsBeen.clear();
                    friendRowsBeen.clear();
                    pruductRowsBeen.clear();
                    data.clear();
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    gridView.setVisibility(View.GONE);
                    mPullToRefreshListView.getRefreshableView().removeHeaderView(header01);
                    mPullToRefreshListView.getRefreshableView().removeHeaderView(header);
                    mPullToRefreshListView.setAdapter(onlyArticlePullToRefreshListViewAdapter);
                    isSurrounding = true;
                    lastId = 0;
                    setSurroundingM();

                    break;


                case R.id.pull_to_list_view_rl:
                    isopenSlidingMenu = slidingMenu.toggle(drawerLeft01);
                    Bundle bundleRl = new Bundle();
                    bundleRl.putBoolean("leftIsOpen", isopenSlidingMenu);
                    sendMessaage.leftDrawerSendMessaage(bundleRl);
                    setTouMingRl();
                    break;


                case R.id.home_main_fragment_btn:
                    isopenSlidingMenu = slidingMenu.toggle(drawerLeft01);
                    Bundle bundle01 = new Bundle();
                    bundle01.putBoolean("leftIsOpen", isopenSlidingMenu);
                    sendMessaage.leftDrawerSendMessaage(bundle01);
                    setTouMingRl();
                    break;


                // The tag is the row's index in data; the row is serialized with Gson and passed
                // as the "rowsBean" extra.
                case R.id.xiu_xiu_item_relativeLayout:
                    int bodyPosition = (int) v.getTag();
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();

                    ArticleModel.RowsBean rowsBean = data.get(bodyPosition);

                    Intent intent = new Intent(getContext(), ArticleInfoActivity.class);
                    Bundle articleBundle = new Bundle();
                    String stringR = gson.toJson(rowsBean);
                    articleBundle.putString("rowsBean", stringR);
                    intent.putExtras(articleBundle);
                    getContext().startActivity(intent);
                    break;

                // The tag is an index into data; the author's role, id, sex and absolute id go to
                // CompanyActivity as extras.
                case R.id.xiu_xiu_item_userIcon01:
                    int iconP = (int) v.getTag();
                    Intent intentIcon = new Intent();
                    intentIcon.setClass(getContext(), CompanyActivity.class);
                    int role = data.get(iconP).getAuthor().getRole();
                    intentIcon.putExtra("role", role);
                    int adId = data.get(iconP).getAuthor().getId();
                    intentIcon.putExtra("id", adId);
                    int sex = data.get(iconP).getAuthor().getSex();
                    intentIcon.putExtra("sex", sex);
                    intentIcon.putExtra("userId", data.get(iconP).getAuthor().getAbsId());
                    getContext().startActivity(intentIcon);
                    break;

                // Second-level title click: the tag is the child's position. titleId becomes the
                // child's id, so later pull-downs reload that child until another title is chosen.
                case R.id.button_item:
                    isSurrounding = false;
                    int position_second = (int) v.getTag();
                    for (int i = 0; i < childRowsBeen.size(); i++) {
                        childRowsBeen.get(i).setChecked(i == position_second);
                    }
                    titleId = childRowsBeen.get(position_second).getId();

                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                    companyRowsBeen.clear();
                    friendRowsBeen.clear();
                    pruductRowsBeen.clear();
                    data.clear();
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();


                    if (getNetworkType() != 0) {
                        pullToReFreshSetData(childRowsBeen.get(position_second).getId());

                    } else {
                        data.clear();
                        ArticleModel.RowsBean emptyRow = new ArticleModel.RowsBean();
                        emptyRow.setId(-1);

                        data.add(emptyRow);
                        //重置adapter
                        homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                        homePullToRefreshAdapter.notifyDataSetChanged();
                        onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    }
                    break;

                // Next page of companies, continuing from the lastId of the last response; -1
                // shows a no-more toast instead of a request.
                case R.id.recommend_ad_btn:
                    if (companyLastId == -1) {
                        Toast.makeText(getContext(), "没有啦", Toast.LENGTH_SHORT).show();
                    } else {
                        companyCurrent += 1;
                        loadingCompanyFriendsData();
                    }

                    break;

                case R.id.recommend_user_setting://个性化推荐

                    // Opens the recommendation filter screen with request code 0.
                    startActivityForResult(new Intent(getContext(), RecommendFriendsDialog.class), 0);
                    break;
                case R.id.recommend_friends_btn:
                    if (friendLastId == -1) {
                        Toast.makeText(getContext(), "没有啦", Toast.LENGTH_SHORT).show();
                    } else {
                        friendCurrent += 1;
                        loadingFriendsData();
                    }

                    break;
                // Next page of products; the load reads productLastId, so each click continues
                // from the last response.
                case R.id.recommend_product_btn:
                    if (productLastId == -1) {
                        Toast.makeText(getContext(), "没有啦", Toast.LENGTH_SHORT).show();
                    } else {
                        productCurrent += 1;
                        initProductData(productLastId, productCurrent, titleId);
                    }
                    break;

            }
        }

    }

    /**
     * Loads one page of up to 15 articles near the last fix, paged by the same lastId as the title
     * articles and appended through setArticleDat. A lastId of -1 only stops the refresh
     * indicator. Callers that begin a new search set lastId to 0 and clear data first.
     */
    private void setSurroundingM() {

        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.onRefreshComplete();
                }
            }, 300);
        } else {
            RequestParams params = new RequestParams(NetConfig.HEAD_URL + "/article/positionArticle");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lastId", lastId);
                jsonObject.put("size", 15);
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", lontitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("body", jsonObject.toString(), "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 300);
                    setArticleDat(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("debug01", "秀秀主体部分加载数据 异常 ：" + ex);
                    ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
                    rowsBean.setId(-1);
                    // A failure appends a placeholder row to the current list.
                    data.add(rowsBean);
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    }, 300);

                }
            });
        }
    }


    /**
     * When the pager scrolls onto the copy page, it jumps to page 0 without animation; with three
     * slides, that is position 3.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == size) {
            pagerPosition = 0;
            homeViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Tracks manual swipes so the auto-advance continues from the page the user chose.
     */
    @Override
    public void onPageSelected(int position) {
        pagerPosition = position;
        //末尾的复制页跳回首页
        if (position == size) {
            pagerPosition = 0;
            homeViewPager.setCurrentItem(0, false);
        }
        // Lights the indicator of the real slide now shown. After the copy-page redirect,
        // pagerPosition is 0, so the first indicator lights.
        for (int i = 0; i < size; i++) {
            // Bars exist only for the first eight slides, so this index stays within littleLine
            // while size is eight or fewer.
            if (i < size)
                littleLine.get(i).setSelected(i == pagerPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //滑动结束（state为0）且停在末尾的复制页时，无动画跳回首页
        if (pagerPosition == size) {
            // State 0 is ViewPager's idle state: only when a drag settles on the copy page does
            // the pager return to page 0.
            if (state == 0) {
                pagerPosition = 0;
                homeViewPager.setCurrentItem(pagerPosition, false);
            }
        }
    }

    /**
     * Marks the drawer button and shows or hides the overlay to match isopenSlidingMenu.
     */
    private void setTouMingRl() {
        drawerLeftXJT.setSelected(isopenSlidingMenu);

        if (isopenSlidingMenu) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

    }

    private void setListener() {
        //侧滑栏打开时透明遮罩的点击监听
        //ListView下拉刷新、上拉加载数据
        relativeLayout.setOnClickListener(this);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down returns the carousel to its first page, clears every recommendation
                // filter, then reloads the active mode from the start.
                pagerPosition = 0;
                homeViewPager.setCurrentItem(0, false);
                c_addressInt = -1;
                c_characterInt = -1;
                c_industeyInt = -1;
                sexInt = -1;
                ageInt = -1;
                friendLastId = 0;
                companyLastId = 0;
                addressInt = -1;

                if (isSurrounding) {
                    data.clear();
                    lastId = 0;
                    //重置adapter
                    homeSecondTitleGridViewAdapter.notifyDataSetChanged();
                    homePullToRefreshAdapter.notifyDataSetChanged();
                    onlyArticlePullToRefreshListViewAdapter.notifyDataSetChanged();
                    setSurroundingM();
                } else {
                    pullToReFreshSetData(titleId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nearby mode continues from the lastId of the last nearby response.
                if (isSurrounding) {
                    setSurroundingM();
                } else {
                    //主体部分加载数据
                    if (data != null) {
                        // Pull-up needs at least one row; with an empty list no request is made.
                        // Otherwise current is raised and the next page is asked for after lastId.
                        if (data.size() != 0) {
                            current += 1;
                            initArticleData(lastId, current, titleId);
                        }

                    }
                }

            }
        });


    }

    /**
     * A tap opens the current slide's first body link in a browser, but only for http or https
     * links. The pager's current item indexes viewPagerRowsBeen directly, so the slide must exist
     * and have at least one body entry.
     */
    @Override
    public void onSingleTouch() {
        //点击轮播图跳转到浏览器
        if (!TextUtils.isEmpty(viewPagerRowsBeen.get(homeViewPager.getCurrentItem()).getBody()[0].getLink())) {
            if (rowsBeen != null) {
                Uri uri = Uri.parse(viewPagerRowsBeen.get(homeViewPager.getCurrentItem()).getBody()[0].getLink());
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Releases what onCreateView set up, so a recreated view starts its own. Cancelling the timer
     * stops the ticks that post to handler. The page listener is removed only when slides were
     * built.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (homeViewPager != null) {
            if (size != 0) {
                homeViewPager.removeOnPageChangeListener(this);
            }
        }
        // Cancelling the timer also drops every carousel task scheduled on it.
        if (timer != null)
            timer.cancel();
        // Ends the repeated fixes started in initView.
        if (mLocationClient != null)
            mLocationClient.stop();
        //解除注册监听
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through the drawer interface to toggle the drawer; the bundle is not read.
     */
    @Override
    public void leftDrawerSendMessaage(Bundle bundle) {
        slidingMenu.toggle(drawerLeft01);
    }

    /**
     * 实现类，接收定位结果
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Receives each fix from the location client. The coordinates are stored whenever a
         * location is passed, whatever getLocType reports, so a failed fix also overwrites them.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //Receive Location
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                latitude = location.getLatitude();
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                lontitude = location.getLongitude();
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());
                    sb.append("\ndirection : ");
                    sb.append(location.getDirection());
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                    //运营商信息
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，" +
                            "可以试着重启手机");
                }
                sb.append("\nlocationdescribe : ");
                sb.append(location.getLocationDescribe());
                List<Poi> list = location.getPoiList();
                if (list != null) {
                    sb.append("\npoilist size = : ");
                    sb.append(list.size());
                    for (Poi p : list) {
                        sb.append("\npoi= : ");
                        sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                    }
                }
            }
        }

    }

}
