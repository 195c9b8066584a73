/*
 * Builds a profile screen whose pull-to-refresh list shows one of twelve header tabs, such as the
 * intro, album, publications, and follow or footprint lists, and loads each tab page by page from
 * the server. A tab click or pull gesture first sets shared state (type, loadingType, position,
 * menu, personUrl, lastId, current) and then calls initData. loadData uses type to choose a
 * request, and the response handlers use position, or the person branch, to choose which backing
 * list to append to before notifying its adapter. One list view carries a header of tab buttons
 * and swaps adapters on each switch. While the view exists, a location client keeps latitude,
 * longitude and address fields that the check-in post reads.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseFragment;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.LoginActivity;
import obsavo.qyxing.cn.adapter.ArticleBodyAdapter;
import obsavo.qyxing.cn.adapter.MyPhotoPullAdapter;
import obsavo.qyxing.cn.adapter.OnlyArticlePullToRefreshListViewAdapter;
import obsavo.qyxing.cn.adapter.RankingListViewAdapter;
import obsavo.qyxing.cn.adapter.SearchFriendsListViewAdapter;
import obsavo.qyxing.cn.adapter.SelfInfoAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.PublishModle;
import obsavo.qyxing.cn.modle.RankListModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.UserInfo;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：我的所有资料页面
 */
public class WodoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Publish type codes. PUB_TYPE_LOCATION is written into the check-in post's pubType.
     * PUB_TYPE_ART and PUB_TYPE_BANNER are also passed to setType: 1 selects the article loader in
     * loadData, and 9 is the starting type that initView sets before initNet runs.
     */
    public static final int PUB_TYPE_ACCOUNT = 7;
    public static final int PUB_TYPE_ART = 1;
    public static final int PUB_TYPE_BANNER = 9;
    public static final int PUB_TYPE_LOCATION = 5;
    public static final int PUB_TYPE_PHOTO = 3;
    public static final int PUB_TYPE_ROLL = 8;
    public static final int PUB_TYPE_SUCCESS = 6;
    public static final int PUB_TYPE_SUMMART = 2;
    public static final int PUB_TYPE_WRITING = 4;
    /**
     * Adapter over accountBeens. setArticleDataData refreshes it only in its position 11 branch,
     * after replacing that list's contents.
     */
    private ArticleBodyAdapter accountAdapter;
    private List<ArticleModel.RowsBean.BodyObjBean> accountBeens;
    private Button addFollowing;
    private Button addFriend;
    private RelativeLayout addRl;
    /**
     * Body parts taken from the first row of an intro-tab response (position 0). The same list
     * object is handed to SelfInfoAdapter, so rows added here appear after notifyDataSetChanged.
     * The intro branch clears it before each response is applied, and the offline path in initNet
     * puts a network-error notice row into it.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> articleBeens;
    /**
     * Created lazily, either by the offline path in initNet or by either initUserData callback,
     * and reused after that. It is the adapter the intro tab click and the pull-down gesture put
     * back on the list. The intro branch of setArticleDataData calls notifyDataSetChanged on it.
     */
    private SelfInfoAdapter articleBodyAdapter;
    private Button backBtn;
    private Button backTop;
    /**
     * Twelve tab labels, index-aligned with companyBtns and textViews. initView picks the company
     * or the personal wording from role. Tab clicks and pull-down copy the entry at the tab's
     * index into showCompanyTitle.
     */
    private String[] companyBtnNames;
    /**
     * Header tab containers in layout order. Each select loop in onClick passes the clicked tab's
     * index, which is also that tab's index in companyBtnNames.
     */
    private List<RelativeLayout> companyBtns;
    private OnlyArticlePullToRefreshListViewAdapter companyCollectAdapter;
    /**
     * Backing list for position 5. The skills, service, item transfer and cooperation tabs all
     * share it and companyCollectAdapter. Each of these tabs clears it before its first request,
     * so rows from the previously shown tab don't stay in the list.
     */
    private List<ArticleModel.RowsBean> companyCollectBean;
    private OnlyArticlePullToRefreshListViewAdapter companyCommentAdapter;
    private List<ArticleModel.RowsBean> companyCommentBean;
    /**
     * The six footprint sub-tabs in layout order. The button at index i requests USER_FOOTER with
     * the suffix (i + 1) + "/0"; for example, index 3 requests "4/0". The selected one gets gold
     * text and the others get the themed color.
     */
    private List<Button> companyCommentBtns;
    /**
     * Row holding the footprint sub-tabs. Only the footprint tab makes it visible; every other
     * header tab hides it.
     */
    private LinearLayout companyCommentLL;
    /**
     * Row holding the two follow sub-tabs. Only the follow tab makes it visible, and it hides
     * showCompanyTitle at the same time.
     */
    private LinearLayout companyFollowLL;
    private List<FriendsModel.RowsBean> companyFollowingBean;
    /**
     * Backing list for every type 3 request, follow and footprint alike, because setPerson always
     * appends here. Each tab or sub-tab that loads it clears it first.
     */
    private List<FriendsModel.RowsBean> companyFriendsBean;
    private OnlyArticlePullToRefreshListViewAdapter companyPerformanceAdapter;
    private List<ArticleModel.RowsBean> companyPerformanceBean;
    private MyPhotoPullAdapter companyPhotoAdapter;
    private List<ArticleModel.RowsBean> companyPhotoBean;
    private OnlyArticlePullToRefreshListViewAdapter companyProductAdapter;
    private List<ArticleModel.RowsBean> companyProductShowBean;
    private OnlyArticlePullToRefreshListViewAdapter companyPublishAdapter;
    /**
     * Shared through position 3 by the publish tab and the recruitment tab. Both clear it before
     * requesting and both show it through companyPublishAdapter.
     */
    private List<ArticleModel.RowsBean> companyPublishBean;
    private List<FriendsModel.RowsBean> companyRankingBean;
    /**
     * Page counter sent as "current" in the article request body. It is reset to 0 on every tab
     * switch and on pull-down, and incremented by each pull-up before the request.
     */
    private int current;
    private List<Integer> emptyData;
    private List<Button> followCompanyBtns;
    private SearchFriendsListViewAdapter followingAdapter;
    private SearchFriendsListViewAdapter friendsAdapter;
    /**
     * Logged-in user id read from preferences, 0 when none is stored. It is appended as the last
     * path segment of the article list URL.
     */
    private int id;
    /**
     * Paging cursor. It is 0 for a first page and is then replaced by data.lastId from each
     * article or person response that takes the append branch. loadData treats -1 as "nothing more
     * to load". In initData, loadData and the loaders, parameters of the same name shadow this
     * field, while setArticleDataData and setPerson write the field itself.
     */
    private int lastId;
    private double latitude;
    /**
     * Third path segment of the article list URL, set per tab: 2 for intro, 3 for photos, 6 for
     * performance, 100 for publish, and 1 for the other article tabs.
     */
    private int loadingType;
    private double lontitude;
    private PullToRefreshListView mListView;
    /**
     * Recreated in each initView and stopped in onDestroyView, so a view owns exactly the client
     * it started.
     */
    private LocationClient mLocationClient;
    private String person;
    /**
     * Endpoint that initPersonInfoData posts to. A type 3 tab must assign it before calling
     * initData, because the request reads it immediately.
     */
    private String personUrl;
    /**
     * Chooses the list that setArticleDataData fills: 0 intro, 1 photos, 3 publish and
     * recruitment, 4 products, 5 the shared collect list, 6 performance, 11 account. Other values
     * apply nothing.
     */
    private int position;
    private RankingListViewAdapter rankingAdapter;
    private RelativeLayout relativeLayout;
    /**
     * Read from preferences, default 0. A value of 2 selects the company labels and menu 1701 for
     * the recruitment tab; any other value selects the personal labels and 1702.
     */
    private int role;
    private Button sendMessage;
    private TextView showCompanyTitle;
    private List<TextView> textViews;
    /**
     * Chooses the loader in loadData. 1 and 2 use the article list, 3 the person list at
     * personUrl, 4 the collection list and 5 the ranking list. Any other value, such as the
     * starting 9, sends no request.
     */
    private int type;
    /**
     * Profile parsed by initUserData and passed to SelfInfoAdapter. It is still null if the
     * adapter is built before that response arrives or after it fails.
     */
    private UserInfo userInfo;
    /**
     * Title of the check-in post. It starts empty and is replaced only when a location result of
     * the network type arrives.
     */
    private String addressString = "";
    /**
     * Created with the fragment instance and registered on each new LocationClient in initView, so
     * successive views share this one listener object.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Second path segment of the article URL. It is 0 for intro, photos, publish and performance;
     * the other article tabs each set their own fixed number.
     */
    private int menu = 0;
    private int isFollowing = 1;
    /**
     * Final instance fields that get their values in the instance initializer below, which runs
     * before any constructor body.
     */
    private final int COMPANY_INFO;
    private final int COMPANY_PHOTO;
    private final int COMPANY_FRIENDS;
    private final int COMPANY_PUBLISH;
    private final int COMPANY_PRODUCT_SHOW;
    private final int COMPANY_COLLECT;
    private final int COMPANY_PERFORMENCE;
    private final int COMPANY_FOLLOWING;
    private final int COMPANY_ADDRESS_CHICK_IN;
    private final int COMPANY_COMMENT;
    private final int COMPANY_RANKING;
    private final int COMPANY_ACCOUNT;

    {
        COMPANY_INFO = 9;
        COMPANY_PHOTO = 10;
        COMPANY_FRIENDS = 11;
        COMPANY_PUBLISH = 12;
        COMPANY_PRODUCT_SHOW = 13;
        COMPANY_COLLECT = 14;
        COMPANY_PERFORMENCE = 15;
        COMPANY_FOLLOWING = 16;
        COMPANY_ADDRESS_CHICK_IN = 17;
        COMPANY_COMMENT = 18;
        COMPANY_RANKING = 19;
        COMPANY_ACCOUNT = 20;
    }

    /**
     * Read by the pull-up handler, so the next page continues from the cursor the last response
     * stored.
     */
    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * Read by loadData to choose which request to send.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the stored color, user id and role, starts location updates, then builds the views,
     * loads data and installs listeners. The order matters: initView(view) needs role for the
     * labels and creates the lists and list view that initNet uses, and setListener sets the pull
     * mode on that list view.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //必须设置布局
        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        RelativeLayout backgroundLl = view.findViewById(R.id.fragment_ranking_list_rl);

        /**
         * 获取SharedPreferences中设置的颜色并set为背景
         */
        int color = SharedPreferencesUtil.getInt(getContext(), "color", 0);
        // The stored color defaults to 0 when none has been saved. It is handed to setBackGroundRL
        // together with the root layout.
        setBackGroundRL(backgroundLl, color);
        /**
         * 获取SharedPreferences中保存的id
         */
        id = SharedPreferencesUtil.getInt(getContext(), "userId", 0);
        // userId and userRole default to 0 when absent. Role must be read before initView(view),
        // which picks the tab labels from it, and id must be set before initNet builds the first
        // article URL.
        role = SharedPreferencesUtil.getInt(getContext(), "userRole", 0);

        // A new client for each created view; onDestroyView stops it.
        mLocationClient = new LocationClient(getContext());
        mLocationClient.registerLocationListener(myListener);
        // Options are applied before start() so the first location request already uses them.
        initLocation();
        mLocationClient.start();
        //初始化控件
        initView(view);
        //初始化网络数据
        initNet();
        //设置监听器
        setListener();
        return view;
    }

    /**
     * Nothing is loaded here; loading starts from initNet inside initView instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Stops the location client that initView started; a recreated view starts its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLocationClient.stop();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // Role 2 gets company wording and any other role gets personal wording. Both arrays hold
        // twelve entries to match the twelve header text views.
        if (role == 2) {
            companyBtnNames = new String[]{"公司简介", "公司相册", "物品转让", "公司发布", "产品品牌", "专业技能", "业绩作品", "公司关注",
                    "服务项目", "我的足迹", "寻求合作", "公司招聘"};
        } else {
            companyBtnNames = new String[]{"我的简介", "我的相册", "物品转让", "我的发布", "产品品牌", "专业技能", "业绩作品"
                    , "我的关注", "服务项目", "我的足迹", "寻求合作", "求职招聘"};
        }
        // The back-to-top button shares onClick with the tabs and scrolls the inner list to its
        // first row.
        backTop = view.findViewById(R.id.fragment_wode_list_back_top);
        backTop.setOnClickListener(this);
        TextView emptyTextView = view.findViewById(R.id.fragment_wode_empty_tv);
        mListView = view.findViewById(R.id.fragment_wode_list_pull_to_list_view);
        // Shown by the list whenever the current adapter reports no rows.
        mListView.setEmptyView(emptyTextView);

        /**
         * 创建listView的头部布局,用于存放按钮提示信息
         */
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.company_btn, mListView, false);
        header.setLayoutParams(layoutParams);
        // The header is added to the inner refreshable ListView, not the wrapper, so it stays
        // above whichever adapter a tab swaps in. It also occupies list position 0.
        ListView lv = mListView.getRefreshableView();
        lv.addHeaderView(header);
        // initHeadView creates and fills companyBtns and the sub-tab lists, so it must run before
        // companyBtns is used just below.
        initHeadView(header);
        ImageView headLL = header.findViewById(R.id.back_iv);
        ColorUtils.setMineRlColor(headLL);
        companyBtns.get(0).setSelected(true);
        // Type starts as 9. initNet replaces it with 1 when the network is up, so the divider
        // check below always sees 9 at this point.
        setType(PUB_TYPE_BANNER);// Type=9
        // Each backing list is created once and shared with its adapter. Later code clears and
        // refills these same list objects instead of replacing them, which is what lets
        // notifyDataSetChanged show new rows.
        articleBeens = new ArrayList<>();
        accountBeens = new ArrayList<>();
        companyPhotoBean = new ArrayList<>();
        companyCollectBean = new ArrayList<>();
        companyCommentBean = new ArrayList<>();
        companyPublishBean = new ArrayList<>();
        companyPerformanceBean = new ArrayList<>();
        companyProductShowBean = new ArrayList<>();
        emptyData = new ArrayList<>();
        emptyData.add(1);
        companyFriendsBean = new ArrayList<>();
        companyFollowingBean = new ArrayList<>();
        companyRankingBean = new ArrayList<>();
        // Every adapter is bound to its list here, before any request can complete. The response
        // handlers rely on these adapters already existing when they call notifyDataSetChanged.
        accountAdapter = new ArticleBodyAdapter(accountBeens);
        companyPhotoAdapter = new MyPhotoPullAdapter(companyPhotoBean);
        companyCollectAdapter = new OnlyArticlePullToRefreshListViewAdapter(companyCollectBean);
        companyCommentAdapter = new OnlyArticlePullToRefreshListViewAdapter(companyCommentBean);
        companyPublishAdapter = new OnlyArticlePullToRefreshListViewAdapter(companyPublishBean);
        companyPerformanceAdapter = new OnlyArticlePullToRefreshListViewAdapter(companyPerformanceBean);
        companyProductAdapter = new OnlyArticlePullToRefreshListViewAdapter(companyProductShowBean);
        friendsAdapter = new SearchFriendsListViewAdapter(companyFriendsBean);
        followingAdapter = new SearchFriendsListViewAdapter(companyFollowingBean);
        rankingAdapter = new RankingListViewAdapter(companyRankingBean);
        if (getType() == PUB_TYPE_BANNER) {
            mListView.getRefreshableView().setDivider(null);

        }

    }


    /**
     * 初始化网络数据
     */
    private void initNet() {
        // getNetworkType comes from the base class. Throughout this fragment, 0 is handled as
        // offline.
        int netType = getNetworkType();
        if (netType == 0) {
            Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            // With no network, a notice row with type -1 is put into the intro list so the intro
            // adapter has one row to show. No request is sent.
            ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
            bodyObjBean.setType(-1);
            bodyObjBean.setContent("网络异常");
            articleBeens.add(bodyObjBean);
            /**
             * 在主线程刷新界面数据
             */
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Lazy creation keeps one SelfInfoAdapter; the online path creates it instead
                    // in initUserData's callbacks.
                    if (articleBodyAdapter == null) {
                        articleBodyAdapter = new SelfInfoAdapter(getContext(), articleBeens, userInfo);
                    }
                    mListView.setAdapter(articleBodyAdapter);
                    articleBodyAdapter.notifyDataSetChanged();
                }
            });
        } else {
            /**
             * 初始化网络请求参数
             */
            setType(PUB_TYPE_ART);
            // Together with type 1 just above, this selects the intro request. For user id 42 the
            // URL ends in /0/2/42, and position 0 routes the response into articleBeens.
            setLoadingType(2);
            setPosition(0);
            lastId = 0;
            current = 0;
            menu = 0;
            initData(lastId, current);
            mListView.getRefreshableView().setDivider(null);
            // The profile request is sent after the article request. Its callbacks, not initNet,
            // attach the intro adapter on the online path.
            initUserData();
        }
    }

    /**
     * 初始化用户数据
     */
    private void initUserData() {
        // Plain GET of the profile with the fixed path suffix /0.
        RequestParams params = new RequestParams(NetConfig.SELF_INFO + "/0");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The date format lets date strings in "yyyy-MM-dd HH:mm:ss" form parse into the
                // model's date fields.
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                userInfo = gson.fromJson(result, UserInfo.class);
                // On a non-zero code this callback attaches no adapter, and the parsed userInfo
                // stays in the field.
                if (userInfo.getCode() == 0) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (articleBodyAdapter == null) {
                                articleBodyAdapter = new SelfInfoAdapter(getContext(), articleBeens, userInfo);
                            }
                            mListView.setAdapter(articleBodyAdapter);
                            articleBodyAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The intro adapter is attached even when the request fails, with userInfo
                // possibly still null, so intro rows that already arrived can still show.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (articleBodyAdapter == null) {
                            articleBodyAdapter = new SelfInfoAdapter(getContext(), articleBeens, userInfo);
                        }
                        mListView.setAdapter(articleBodyAdapter);
                        articleBodyAdapter.notifyDataSetChanged();
                    }
                });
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
     * 给数据添加数据
     */
    private void setData() {
        //已放在OnSuccess的返回数据中添加数据了

    }

    /**
     * 给控件添加监听器
     */
    private void setListener() {
        // The intro tab does not page, so the list starts in MANUAL_REFRESH_ONLY. Tab clicks
        // switch to BOTH to allow pull-down and pull-up.
        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        // OnRefreshListener2 has separate callbacks for pulling down and pulling up.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always returns to the intro tab, with the same state as clicking it.
                // It does not clear articleBeens first, but the intro branch of setArticleDataData
                // clears it before adding.
                for (int i = 0; i < companyBtns.size(); i++) {
                    companyBtns.get(i).setSelected(i == 0);
                }
                showCompanyTitle.setVisibility(View.VISIBLE);
                companyCommentLL.setVisibility(View.GONE);
                companyFollowLL.setVisibility(View.GONE);
                showCompanyTitle.setText(companyBtnNames[0]);
                setType(1);
                setLoadingType(2);
                setPosition(0);
                lastId = 0;
                current = 0;
                menu = 0;
                initData(lastId, current);
                mListView.getRefreshableView().setDivider(null);
                // Attaches the intro adapter right away; the response fills its list when it
                // arrives.
                mListView.setAdapter(articleBodyAdapter);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page counter and continues from the stored cursor. For
                // example, after a first page that returned data.lastId 120, the next request
                // sends lastId 120 and current 1. For type 3 tabs, initPersonInfoData ignores both
                // arguments and reads the lastId field directly.
                current++;
                initData(getLastId(), current);
            }
        });
    }

    /**
     * 初始化头部布局
     *
     * @param header
     */
    private void initHeadView(View header) {
        // Lists are created before being filled, because onClick and the refresh listener index
        // into them by tab position.
        companyBtns = new ArrayList<>();
        textViews = new ArrayList<>();
        companyCommentBtns = new ArrayList<>();
        followCompanyBtns = new ArrayList<>();
        RelativeLayout button01 = header.findViewById(R.id.company_introduce_btn);
        RelativeLayout button02 = header.findViewById(R.id.company_photos_btn);
        RelativeLayout button03 = header.findViewById(R.id.company_friendscricle_btn);
        RelativeLayout button04 = header.findViewById(R.id.company_publish_btn);
        RelativeLayout button05 = header.findViewById(R.id.company_product_btn);
        RelativeLayout button06 = header.findViewById(R.id.company_collect_btn);
        RelativeLayout button07 = header.findViewById(R.id.company_performance_btn);
        RelativeLayout button08 = header.findViewById(R.id.company_attention_btn);
        RelativeLayout button09 = header.findViewById(R.id.company_chickin_btn);
        RelativeLayout button10 = header.findViewById(R.id.company_comment_btn);
        RelativeLayout button11 = header.findViewById(R.id.company_leaderboards_btn);
        RelativeLayout button12 = header.findViewById(R.id.company_account_btn);
        button01.setSelected(true);
        TextView button010 = header.findViewById(R.id.company_introduce_btn0);
        TextView button020 = header.findViewById(R.id.company_photos_btn0);
        TextView button030 = header.findViewById(R.id.company_friendscricle_btn0);
        TextView button040 = header.findViewById(R.id.company_publish_btn0);
        TextView button050 = header.findViewById(R.id.company_product_btn0);
        TextView button060 = header.findViewById(R.id.company_collect_btn0);
        TextView button070 = header.findViewById(R.id.company_performance_btn0);
        TextView button080 = header.findViewById(R.id.company_attention_btn0);
        TextView button090 = header.findViewById(R.id.company_chickin_btn0);
        TextView button100 = header.findViewById(R.id.company_comment_btn0);
        TextView button110 = header.findViewById(R.id.company_leaderboards_btn0);
        TextView button120 = header.findViewById(R.id.company_account_btn0);
        //添加点击监听器
        button01.setOnClickListener(this);
        button02.setOnClickListener(this);
        button03.setOnClickListener(this);
        button04.setOnClickListener(this);
        button05.setOnClickListener(this);
        button06.setOnClickListener(this);
        button07.setOnClickListener(this);
        button08.setOnClickListener(this);
        button09.setOnClickListener(this);
        button10.setOnClickListener(this);
        button11.setOnClickListener(this);
        button12.setOnClickListener(this);
        //添加控件集合
        companyBtns.add(button01);
        companyBtns.add(button02);
        companyBtns.add(button03);
        companyBtns.add(button04);
        companyBtns.add(button05);
        companyBtns.add(button06);
        companyBtns.add(button07);
        companyBtns.add(button08);
        companyBtns.add(button09);
        companyBtns.add(button10);
        companyBtns.add(button11);
        companyBtns.add(button12);
        //添加文本集合
        textViews.add(button010);
        textViews.add(button020);
        textViews.add(button030);
        textViews.add(button040);
        textViews.add(button050);
        textViews.add(button060);
        textViews.add(button070);
        textViews.add(button080);
        textViews.add(button090);
        textViews.add(button100);
        textViews.add(button110);
        textViews.add(button120);
        // Labels are set by index, so companyBtnNames needs at least as many entries as there are
        // text views (twelve).
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setText(companyBtnNames[i]);
        }
        showCompanyTitle = header.findViewById(R.id.company_text_view);
        // The title starts with the first label, matching the intro tab that is selected by
        // default.
        showCompanyTitle.setText(companyBtnNames[0]);
        ColorUtils.setMyTextColor(showCompanyTitle);
        RelativeLayout relativeLayoutHe = header.findViewById(R.id.company_btn_background01);
        ColorUtils.setMyRlColor(relativeLayoutHe);

        //修改全部
        companyCommentLL = header.findViewById(R.id.c_comment_ll);
        Button commentBtn0 = header.findViewById(R.id.c_me_bring_who);
        Button commentBtn1 = header.findViewById(R.id.c_who_bring_me);
        Button commentBtn2 = header.findViewById(R.id.c_me_send_flower_who);
        Button commentBtn3 = header.findViewById(R.id.c_who_send_flower_to_me);
        Button commentBtn4 = header.findViewById(R.id.c_me_comment_who);
        Button commentBtn5 = header.findViewById(R.id.c_who_comment_me);
        commentBtn0.setOnClickListener(this);
        commentBtn1.setOnClickListener(this);
        commentBtn2.setOnClickListener(this);
        commentBtn3.setOnClickListener(this);
        commentBtn4.setOnClickListener(this);
        commentBtn5.setOnClickListener(this);
        // Every sub-tab starts with the themed text and background; selection later overrides only
        // the text color with gold.
        setBtn(commentBtn0);
        setBtn(commentBtn1);
        setBtn(commentBtn2);
        setBtn(commentBtn3);
        setBtn(commentBtn4);
        setBtn(commentBtn5);
        // The first footprint sub-tab is selected by default, matching the "1/0" suffix that
        // opening the footprint tab requests.
        commentBtn0.setSelected(true);
        companyCommentBtns.add(commentBtn0);
        companyCommentBtns.add(commentBtn1);
        companyCommentBtns.add(commentBtn2);
        companyCommentBtns.add(commentBtn3);
        companyCommentBtns.add(commentBtn4);
        companyCommentBtns.add(commentBtn5);


        // The follow row holds two sub-tabs whose list index i maps to the URL suffix (i + 1) +
        // "/0" under USER_FOLLOWER.
        companyFollowLL = header.findViewById(R.id.c_follow_ll);
        Button followBtn01 = header.findViewById(R.id.c_me_look_who);
        Button followBtn02 = header.findViewById(R.id.c_who_look_me);
        followBtn01.setOnClickListener(this);
        followBtn02.setOnClickListener(this);
        setBtn(followBtn01);
        setBtn(followBtn02);
        followCompanyBtns.add(followBtn01);
        followCompanyBtns.add(followBtn02);
        // The first follow sub-tab starts selected with gold text, matching the "1/0" request made
        // when the follow tab opens.
        followCompanyBtns.get(0).setSelected(true);
        followCompanyBtns.get(0).setTextColor(getResources().getColor(R.color.gold));
    }

    /**
     * Applies the themed text and background colors from ColorUtils. Sub-tab selection code later
     * calls ColorUtils.setMyBtnTextColor again to restore the text color of unselected buttons.
     */
    private void setBtn(Button button) {
        ColorUtils.setMyBtnTextColor(button);
        ColorUtils.setMyBtnBackColor(button);
    }


    @Override
    public void onClick(View v) {
        // Every tab case first checks the network. An offline click only shows a toast and keeps
        // the current tab, its list and its paging state unchanged.
        if (v != null) {
            switch (v.getId()) {
                case R.id.company_introduce_btn://我的简介
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clears the intro list before the request so the response replaces the
                        // old body rather than adding to it.
                        articleBeens.clear();
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

                        // Marks only the clicked tab as selected, using the same index as its
                        // label in companyBtnNames.
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 0);

                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[0]);
                        // Intro state: type 1, loadingType 2, position 0, menu 0, first page. For
                        // user 42 the URL ends in /0/2/42.
                        setType(1);
                        setLoadingType(2);
                        setPosition(0);
                        lastId = 0;
                        current = 0;
                        menu = 0;
                        initData(lastId, current);
                        mListView.getRefreshableView().setDivider(null);
                        mListView.setAdapter(articleBodyAdapter);
                    }

                    break;
                case R.id.company_photos_btn://相册
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Photos: clears the album list and switches to BOTH, which turns paging
                        // back on if an earlier empty response had set MANUAL_REFRESH_ONLY.
                        companyPhotoBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 1);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[1]);
                        // Type 2 still uses the article loader. The URL ends in /0/3/<id>, and
                        // position 1 routes rows into companyPhotoBean.
                        setType(2);
                        setLoadingType(3);
                        setPosition(1);
                        lastId = 0;
                        current = 0;
                        menu = 0;
                        initData(lastId, current);
                        mListView.setAdapter(companyPhotoAdapter);
                    }
                    break;
                case R.id.company_performance_btn://业绩作品
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Performance: a fresh list and type 2 with loadingType 6 and position 6.
                        // The URL ends in /0/6/<id>.
                        companyPerformanceBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 6);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[6]);
                        setType(2);
                        setLoadingType(6);
                        setPosition(6);
                        lastId = 0;
                        current = 0;
                        menu = 0;
                        initData(lastId, current);
                        mListView.setAdapter(companyPerformanceAdapter);
                    }
                    break;
                case R.id.company_publish_btn://正常文章
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Publish: type 1 with loadingType 100 and position 3. The URL ends in
                        // /0/100/<id>, and rows land in companyPublishBean.
                        companyPublishBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 3);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[3]);
                        setType(1);
                        setLoadingType(100);
                        setPosition(3);
                        lastId = 0;
                        current = 0;
                        menu = 0;
                        initData(lastId, current);
                        mListView.setAdapter(companyPublishAdapter);

                    }
                    break;
                case R.id.company_product_btn://产品介绍
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Products: type 2 with loadingType 1, position 4 and menu 7701. The URL
                        // ends in /7701/1/<id>.
                        companyProductShowBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 4);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[4]);
                        setType(2);
                        setLoadingType(1);
                        setPosition(4);
                        lastId = 0;
                        current = 0;
                        menu = 7701;
                        initData(lastId, current);
                        mListView.setAdapter(companyProductAdapter);

                    }
                    break;
                case R.id.company_collect_btn://专业技能
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Skills: type 1, position 5, loadingType 1 and menu 1501. The URL ends in
                        // /1501/1/<id>, and rows go into the shared collect list.
                        companyCollectBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 5);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[5]);
                        setType(1);
                        setPosition(5);
                        setLoadingType(1);
                        lastId = 0;
                        current = 0;
                        menu = 1501;
                        initData(lastId, current);
                        mListView.setAdapter(companyCollectAdapter);
                    }
                    break;
                case R.id.company_chickin_btn://服务项目
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Services: shares position 5 and companyCollectAdapter with the skills
                        // tab and differs only in menu 4401. The shared list is therefore cleared
                        // before the request.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 8);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[8]);
                        setType(1);
                        setPosition(5);
                        setLoadingType(1);
                        lastId = 0;
                        current = 0;
                        menu = 4401;
                        // Clearing must happen before initData, or rows from another position 5
                        // tab would stay above the new page.
                        companyCollectBean.clear();
                        initData(lastId, current);
                        mListView.setAdapter(companyCollectAdapter);
                    }
                    break;
                case R.id.company_friendscricle_btn://物品转让
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Item transfer: also position 5 with the shared list, using menu 1201.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 2);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[2]);
                        setType(1);
                        setPosition(5);
                        setLoadingType(1);
                        lastId = 0;
                        current = 0;
                        menu = 1201;
                        companyCollectBean.clear();
                        initData(lastId, current);
                        mListView.setAdapter(companyCollectAdapter);
                    }
                    break;
                case R.id.company_attention_btn://我的关注
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Follow tab: resets the follow sub-tabs to the first one, shows their
                        // row, hides the title, and requests USER_FOLLOWER + "1/0" through the
                        // type 3 loader.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 7);
                        }
                        for (int i = 0; i < followCompanyBtns.size(); i++) {
                            followCompanyBtns.get(i).setSelected(i == 0);
                            if (i == 0) {
                                followCompanyBtns.get(i).setTextColor(getResources().getColor(R.color.gold));

                            } else {
                                ColorUtils.setMyBtnTextColor(followCompanyBtns.get(i));
                            }
                        }
                        showCompanyTitle.setVisibility(View.GONE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.VISIBLE);
                        // Only type changes here. menu, position and loadingType keep their
                        // previous values, because the person loader reads only personUrl and the
                        // lastId field.
                        setType(3);
                        companyFriendsBean.clear();
                        // personUrl must be set before initData, since initPersonInfoData reads it
                        // at once. lastId is also reset, because that loader sends the field
                        // rather than its argument.
                        personUrl = NetConfig.USER_FOLLOWER + "1/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }

                    break;
                case R.id.company_comment_btn://我的足迹
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Footprint tab: selects the first footprint sub-tab, shows its row, hides
                        // the title, and requests USER_FOOTER + "1/0".
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 9);
                        }
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 0);
                            if (i == 0) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        showCompanyTitle.setVisibility(View.GONE);
                        companyCommentLL.setVisibility(View.VISIBLE);
                        companyFollowLL.setVisibility(View.GONE);
                        companyCommentBtns.get(0).setSelected(true);
                        companyCommentBtns.get(0).setTextColor(getResources().getColor(R.color.gold));
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "1/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                case R.id.company_leaderboards_btn://寻求合作
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Cooperation: position 5 with the shared list and menu 1301.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 10);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[10]);
                        setType(1);
                        setPosition(5);
                        setLoadingType(1);
                        lastId = 0;
                        current = 0;
                        menu = 1301;
                        companyCollectBean.clear();
                        initData(lastId, current);
                        mListView.setAdapter(companyCollectAdapter);
                    }

                    break;
                case R.id.company_account_btn://求职招聘/公司招聘
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        // Recruitment: shares companyPublishBean and its adapter with the publish
                        // tab through position 3, but requests with loadingType 1 and a menu
                        // chosen by role.
                        companyPublishBean.clear();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyBtns.size(); i++) {
                            companyBtns.get(i).setSelected(i == 11);
                        }
                        showCompanyTitle.setVisibility(View.VISIBLE);
                        companyCommentLL.setVisibility(View.GONE);
                        companyFollowLL.setVisibility(View.GONE);
                        showCompanyTitle.setText(companyBtnNames[11]);
                        setType(1);
                        setLoadingType(1);
                        setPosition(3);
                        // Role 2 gets menu 1701 and any other role 1702. For user 42 with role 2
                        // the URL ends in /1701/1/42.
                        if (role == 2) {
                            menu = 1701;
                        } else {
                            menu = 1702;
                        }
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(companyPublishAdapter);
                    }
                    break;
                // First footprint sub-tab: the same request as opening the footprint tab, with
                // suffix "1/0". Only the sub-tab selection and the list contents change; the
                // header tab selection stays as it is.
                case R.id.c_me_bring_who://我看过谁
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 0);
                            if (i == 0) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "1/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Fourth footprint sub-tab (index 3): suffix "4/0". The list is cleared and paging
                // restarts from 0.
                case R.id.c_who_send_flower_to_me://谁送花给我
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 3);
                            if (i == 3) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "4/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Second footprint sub-tab (index 1): suffix "2/0".
                case R.id.c_who_bring_me://谁看过我
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 1);
                            if (i == 1) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "2/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Fifth footprint sub-tab (index 4): suffix "5/0".
                case R.id.c_me_comment_who://我评论过谁
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 4);
                            if (i == 4) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "5/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Third footprint sub-tab (index 2): suffix "3/0".
                case R.id.c_me_send_flower_who://我给谁送花
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 2);
                            if (i == 2) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "3/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Sixth footprint sub-tab (index 5): suffix "6/0".
                case R.id.c_who_comment_me://谁评论过我
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < companyCommentBtns.size(); i++) {
                            companyCommentBtns.get(i).setSelected(i == 5);
                            if (i == 5) {
                                companyCommentBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(companyCommentBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOOTER + "6/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // First follow sub-tab: USER_FOLLOWER + "1/0", the same request as opening the
                // follow tab.
                case R.id.c_me_look_who://我看过谁
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < followCompanyBtns.size(); i++) {
                            followCompanyBtns.get(i).setSelected(i == 0);
                            if (i == 0) {
                                followCompanyBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(followCompanyBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOLLOWER + "1/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                // Second follow sub-tab: USER_FOLLOWER + "2/0".
                case R.id.c_who_look_me://谁看过我
                    if (getNetworkType() == 0) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        for (int i = 0; i < followCompanyBtns.size(); i++) {
                            followCompanyBtns.get(i).setSelected(i == 1);
                            if (i == 1) {
                                followCompanyBtns.get(i).setTextColor(getResources().getColor(R.color.gold));
                            } else {
                                ColorUtils.setMyBtnTextColor(followCompanyBtns.get(i));
                            }
                        }
                        setType(3);
                        companyFriendsBean.clear();
                        personUrl = NetConfig.USER_FOLLOWER + "2/0";
                        lastId = 0;
                        current = 0;
                        initData(lastId, current);
                        mListView.setAdapter(friendsAdapter);
                    }
                    break;
                case R.id.fragment_wode_list_back_top://返回顶部按钮
                    // Position 0 is the header row, so this scrolls back up to the tab buttons.
                    mListView.getRefreshableView().smoothScrollToPosition(0);
                    break;
            }
        }
    }

    /**
     * 签到的作用
     */
    private void chickinMathod() {
        // Check-in is the location post built by publishArticle.
        publishArticle();
    }

    /**
     * 发布签到定位文章的方法
     */
    private void publishArticle() {
        // POSTs a JSON "body" part to PUBLISH. The response code decides between the success toast
        // and the login screen.
        RequestParams params = new RequestParams(NetConfig.PUBLISH);
        Gson gson = new Gson();
        PublishModle modle = new PublishModle();
        // pubType 5 marks the post as a location post, and the title carries the last
        // network-derived address.
        modle.setPubType(PUB_TYPE_LOCATION);
        // addressString is empty until a network-type location result has arrived.
        modle.setTitle(addressString);
        modle.setCid(0);
        Integer[] integers = {0};
        // pubRange holds a single 0, and cid is 0 as well.
        modle.setPubRange(integers);
        // These are the latest coordinates the listener stored. Both are 0.0, the field default,
        // until a location result arrives.
        modle.setLatitude(latitude);
        modle.setLongitude(lontitude);

        String json = gson.toJson(modle);
        params.addBodyParameter("body", json, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                // Code 0 shows a centered custom toast and records the check-in time. Code 104
                // sends the user to login. Other codes and request errors produce no feedback.
                if (respondCodeModle.getCode() == 0) {
                    View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_toast02, null, false);
                    TextView textView = layout.findViewById(R.id.toast_text);
                    textView.setText("签到成功");
                    Toast toast = new Toast(getContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                    // Stores the current time as milliseconds since the epoch under the "chickin"
                    // key.
                    long l = System.currentTimeMillis();
                    SharedPreferencesUtil.saveLong(getContext(), "chickin", l);
                } else if (respondCodeModle.getCode() == 104) {
                    Toast.makeText(getContext(), "请登陆", Toast.LENGTH_SHORT).show();
                    // Opens LoginActivity after the toast, so the user can sign in and check in
                    // again.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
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
     * 初始化位置的各种参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode lets the client combine GPS and network sources.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // "bd09ll" requests latitude and longitude in the location SDK's BD-09 coordinate system,
        // which is what publishArticle then posts.
        option.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for a new location about every second while the client runs.
        int span = 1000;
        option.setScanSpan(span);
        // Address data is needed because network-type results copy their address string into
        // addressString.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        // The POI list and the location description are read by the listener when it builds its
        // text.
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 加载数据,可根据分类请求数据
     *
     * @param lastId
     * @param current
     */
    private void initData(int lastId, int current) {
        // A second network check, because pull gestures reach this method without going through
        // onClick's check.
        if (getNetworkType() == 0) {
            Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            loadData(lastId, current);
        }
    }

    /**
     * 加载数据
     *
     * @param lastId
     * @param current
     */
    private void loadData(int lastId, int current) {
        // -1 is handled as "no further page": no request is sent, and the refresh indicator is
        // closed 300 ms later.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        // type 1 and 2 share the article loader, and the tab's position decides where the rows go.
        // Other values than the five handled send nothing and leave the refresh indicator as it
        // is.
        int type = getType();
        if (type == 1) {
            initArticleClessData(lastId, current);
        } else if (type == 2) {
            initArticleClessData(lastId, current);
        } else if (type == 3) {
            initPersonInfoData();
        } else if (type == 4) {
            initCollect(lastId, current);
        } else if (type == 5) {
            initRanking(lastId, current);
        }

    }

    /**
     * 获取排行榜属性
     *
     * @param lastId
     * @param current
     */
    private void initRanking(int lastId, int current) {
        // Ranking request with the fixed suffix /0/0 and a JSON body holding a page size of 15 and
        // the cursor.
        RequestParams params = new RequestParams(NetConfig.RANK_LIST + "/0/0");
        RankListModel model = new RankListModel();
        model.setSize(15);
        model.setLastId(lastId);
        Gson gson = new Gson();
        String s = gson.toJson(model);
        params.addBodyParameter("body", s, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mListView.onRefreshComplete();
                // Parsed with the shared MyGson instance rather than a local Gson.
                FriendsModel friendsModel = MyGson.gson.fromJson(result, FriendsModel.class);
                if (friendsModel.getCode() == 0) {
                    if (friendsModel.getRows() != null && friendsModel.getRows().length != 0) {
                        List<FriendsModel.RowsBean> rowsBeen = Arrays.asList(friendsModel.getRows());
                        // Appends the first row of the response to the ranking list and refreshes
                        // rankingAdapter.
                        companyRankingBean.add(rowsBeen.get(0));
                        rankingAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code is passed to MyStartLogin.goLogin with the current context.
                    MyStartLogin.goLogin(getContext(), friendsModel.getCode());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mListView.onRefreshComplete();
                Log.d("lele", "排行榜加载数据 异常 ：" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mListView.onRefreshComplete();

            }

            @Override
            public void onFinished() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * 获取我的收藏
     *
     * @param lastId
     * @param current
     */
    private void initCollect(int lastId, int current) {
        // Collection request with suffix /0 and a body holding size and lastId; unlike the article
        // request it sends no "current".
        RequestParams params = new RequestParams(NetConfig.COLLECT_URL_List + "/0");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 15);
            jsonObject.put("lastId", lastId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response goes through setArticleDataData, so the current position decides
                // which list it fills.
                mListView.onRefreshComplete();
                setArticleDataData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
                mListView.onRefreshComplete();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mListView.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                mListView.onRefreshComplete();

            }
        });
    }

    /**
     * 加载本页面文章类数据
     *
     * @param lastId
     * @param current
     */
    private void initArticleClessData(int lastId, int current) {
        // The URL is built from menu, loadingType and user id. For example, the products tab for
        // user 42 posts to ARTICLE_LIST_URL + "/7701/1/42".
        RequestParams params = new RequestParams(NetConfig.ARTICLE_LIST_URL + "/" + menu + "/" + getLoadingType() + "/" + id);
        JSONObject jsonObject = new JSONObject();
        try {
            // Page size 15, the cursor, and the page counter are sent as a JSON string in the
            // "body" part.
            jsonObject.put("size", 15);
            jsonObject.put("lastId", lastId);
            jsonObject.put("current", current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The refresh indicator closes before parsing, so a parsing failure does not leave
                // it spinning.
                mListView.onRefreshComplete();
                setArticleDataData(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mListView.onRefreshComplete();
                Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mListView.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * 传模型给adapter
     *
     * @param result
     */
    private void setArticleDataData(String result) {
        // Same Gson settings as the profile parse, so dates in "yyyy-MM-dd HH:mm:ss" form map onto
        // the model.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);
        // A non-zero code leaves every list and the cursor unchanged.
        if (articleModel.getCode() == 0) {
            List<ArticleModel.RowsBean> rows = Arrays.asList(articleModel.getRows());

            // Marker rows: a row with id -1 for row-based lists and a body part with type -1 for
            // body-based lists. Each is added only when there is nothing to show.
            ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
            rowsBean.setId(-1);
            ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
            bodyObjBean.setType(-1);
            mListView.onRefreshComplete();
            // This local copy shadows the field and chooses the backing list; an unmatched
            // position applies nothing.
            int position = getPosition();
            switch (position) {
                case 0://我的简介
                    // The intro list is cleared first, so only the number of returned rows decides
                    // between the marker and the real body.
                    articleBeens.clear();
                    if (rows.size() == 0 && articleBeens.size() == 0) {
                        articleBeens.add(bodyObjBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        // The intro shows the body parts of the first returned row only. The mode
                        // stays MANUAL_REFRESH_ONLY, so the intro tab never pages.
                        articleBeens.addAll(Arrays.asList(rows.get(0).getBody()));
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    }
                    articleBodyAdapter.notifyDataSetChanged();
                    break;
                case 1://相册
                    // The marker is added only when the first page is empty. An empty later page
                    // falls into the else branch, appending nothing and still taking data.lastId.
                    // For example, 15 rows followed by an empty second page leaves 15 rows.
                    if (rows.size() == 0 && companyPhotoBean.size() == 0) {
                        companyPhotoBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        companyPhotoBean.addAll(rows);
                        // Writes the field cursor that the next pull-up reads through getLastId.
                        lastId = articleModel.getData().getLastId();
                    }
                    companyPhotoAdapter.notifyDataSetChanged();
                    break;
                case 3://发布
                    // The publish and recruitment tabs both land here through position 3, so
                    // whichever tab is active owns companyPublishBean at that moment.
                    if (rows.size() == 0 && companyPublishBean.size() == 0) {
                        companyPublishBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        lastId = articleModel.getData().getLastId();
                        companyPublishBean.addAll(rows);
                    }
                    companyPublishAdapter.notifyDataSetChanged();
                    break;
                case 4://产品品牌
                    if (rows.size() == 0 && companyProductShowBean.size() == 0) {
                        companyProductShowBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        companyProductShowBean.addAll(rows);
                        lastId = articleModel.getData().getLastId();
                    }
                    companyProductAdapter.notifyDataSetChanged();
                    break;
                // Shared by the skills, service, item transfer and cooperation tabs; their clicks
                // clear this list so only the active tab's rows remain.
                case 5:
                    if (rows.size() == 0 && companyCollectBean.size() == 0) {
                        companyCollectBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        lastId = articleModel.getData().getLastId();
                        companyCollectBean.addAll(rows);
                    }
                    companyCollectAdapter.notifyDataSetChanged();
                    break;
                case 6://业绩作品
                    if (rows.size() == 0 && companyPerformanceBean.size() == 0) {
                        companyPerformanceBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        companyPerformanceBean.addAll(rows);
                        lastId = articleModel.getData().getLastId();
                    }
                    companyPerformanceAdapter.notifyDataSetChanged();
                    break;
                // Like the intro branch: clears accountBeens, then shows either the type -1 marker
                // or the first row's body, without paging.
                case 11:
                    accountBeens.clear();
                    if (rows.size() == 0 && accountBeens.size() == 0) {
                        accountBeens.add(bodyObjBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        accountBeens.addAll(Arrays.asList(rows.get(0).getBody()));
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    }
                    accountAdapter.notifyDataSetChanged();
                    break;
            }


        }
    }

    /**
     * 初始化我的好友等相关信息
     */
    private void initPersonInfoData() {
        // Posts to whichever follow or footprint endpoint the last tab click chose.
        RequestParams params = new RequestParams(personUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 15);
            // Sends the lastId field, not a parameter; this method has none, so tab clicks must
            // reset the field before calling.
            jsonObject.put("lastId", lastId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mListView.onRefreshComplete();
                // setPerson parses the result and appends to companyFriendsBean.
                setPerson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mListView.onRefreshComplete();
                Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mListView.onRefreshComplete();
            }

            @Override
            public void onFinished() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * Parses a follow or footprint page, appends it to companyFriendsBean, and moves the cursor. A
     * non-zero code goes to MyStartLogin instead.
     */
    public void setPerson(String person) {
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        FriendsModel friendsModel = gson.fromJson(person, FriendsModel.class);
        mListView.onRefreshComplete();
        if (friendsModel.getCode() == 0) {
            List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
            if (rows.size() != 0) {
                // The cursor is taken from the response before appending. A page of 15 rows with
                // data.lastId 300 makes the next pull-up send 300.
                lastId = friendsModel.getData().getLastId();
                companyFriendsBean.addAll(rows);
            } else {
                FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                rowsBean.setId(-1);
                // The id -1 marker is added only when nothing has been loaded yet. Any empty page
                // turns pulls off, even after earlier pages, until the next tab click sets BOTH
                // again.
                if (companyFriendsBean != null && companyFriendsBean.size() == 0) {
                    companyFriendsBean.add(rowsBean);
                }
                mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            }
            // The friends adapter is notified in both branches, so the marker or the new rows show
            // immediately.
            friendsAdapter.notifyDataSetChanged();
        } else {
            MyStartLogin.goLogin(getContext(), friendsModel.getCode());
        }
    }

    /***
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Called by the location client on each periodic result. For every non-null result the
         * coordinates are stored on the fragment, whatever the result type.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                // Collects a text description of the result; of all the values read, only
                // latitude, longitude and the network address are kept on the fragment.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nerror code : ");
                sb.append(location.getLocType());
                sb.append("\nlatitude : ");
                // Stored even when the result type reports a failure, so publishArticle always
                // posts the most recent values received.
                latitude = location.getLatitude();//获取纬度信息
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                lontitude = location.getLongitude();//获取经度信息
                sb.append(location.getLongitude());
                sb.append("\nradius : ");
                sb.append(location.getRadius());//获取定位精准度
                /*
                    61： GPS定位结果，GPS定位成功  66：离线定位结果

                    161： 网络定位结果，网络定位成功

                    167： 服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因

                    63：  网络不同导致定位失败，请检查网络是否通畅

                    62： 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机

                */
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS results add speed, satellite count, altitude, direction and address to
                    // the text, but do not change addressString.
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());   //获取卫星数
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());  //获取海拔高度信息
                    sb.append("\ndirection : ");
                    sb.append(location.getDirection());    //获取方向信息
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());  // 获取地址信息
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");  //定位描述

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {


                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());//获取地址信息
                    // Only network-type results replace addressString, which publishArticle uses
                    // as the post title.
                    addressString = location.getAddrStr();
                    sb.append("\noperationers : ");
                    sb.append(location.getOperators());//运营商
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // Offline, server-error, network-error and criteria-error results only add a
                    // description to the text; none of them touch addressString.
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
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                sb.append("\nlocationdescribe : ");
                sb.append(location.getLocationDescribe());    //位置语义化信息

                // The POI list can be null and is checked before its size and entries are
                // appended.
                List<Poi> list = location.getPoiList();  //获取周边POI信息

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
