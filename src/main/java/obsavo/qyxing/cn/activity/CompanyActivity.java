/*
 * Shows the home page of one user or, when role is 2, of a company: a profile header fragment, a
 * row of like, flower, follow, friend and message actions, and one pull-to-refresh list whose
 * header view holds twelve tab buttons. Each tab click sets shared fields (type, loadingType,
 * position, menu, personUrl, lastId, current), clears the tab's backing list and calls initData,
 * which checks the network and dispatches on type to an article-list or person-list request.
 * Responses are parsed in setArticleDataData or setPerson, appended to the list picked by position
 * or to the shared person list, and the matching adapter is notified. Pull-up increments current
 * and repeats the request with the lastId cursor from the previous response; pull-down returns to
 * the intro tab. initUserData fills data, which sets the action icons, creates the intro adapter
 * and gates the album and works tabs.
 */
package obsavo.qyxing.cn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.ArticleBodyAdapter;
import obsavo.qyxing.cn.adapter.MyPhotoPullAdapter;
import obsavo.qyxing.cn.adapter.OnlyArticlePullToRefreshListViewAdapter;
import obsavo.qyxing.cn.adapter.RankingListViewAdapter;
import obsavo.qyxing.cn.adapter.SearchFriendsListViewAdapter;
import obsavo.qyxing.cn.adapter.SelfInfoAdapter;
import obsavo.qyxing.cn.fragment.HeaderInfoFragment;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RankListModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.UserInfo;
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
 * 公司主页
 */
public class CompanyActivity extends BaseActivityInfo01 implements View.OnClickListener {

    /**
     * The single list the page uses; each tab swaps in its own adapter, and the tab buttons sit in
     * a header view of its inner ListView, so they scroll with the content.
     */
    private PullToRefreshListView mListView;
    /**
     * First path segment of the article-list URL built in initArticleClessData. Most tabs reset it
     * to 0, and a few set their own code before calling initData, so it must be assigned before
     * that call.
     */
    private int menu = 0;
    /**
     * Body parts of the intro tab. They are cleared and refilled on every position-0 response, and
     * the same list object is handed to the SelfInfoAdapter built in initUserData, so it is only
     * changed in place.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> articleBeens;
    private ArticleBodyAdapter accountAdapter;
    private List<ArticleModel.RowsBean.BodyObjBean> accountBeens;
    private SelfInfoAdapter articleBodyAdapter;
    private List<Integer> emptyData;


    public static final int PUB_TYPE_ART = 1;
    public static final int PUB_TYPE_SUMMART = 2;
    public static final int PUB_TYPE_PHOTO = 3;
    public static final int PUB_TYPE_WRITING = 4;
    public static final int PUB_TYPE_LOCATION = 5;
    public static final int PUB_TYPE_SUCCESS = 6;
    public static final int PUB_TYPE_ACCOUNT = 7;
    public static final int PUB_TYPE_ROLL = 8;
    public static final int PUB_TYPE_BANNER = 9;


    private final int COMPANY_INFO = 9;
    private final int COMPANY_PHOTO = 10;
    private final int COMPANY_FRIENDS = 11;
    private final int COMPANY_PUBLISH = 12;
    private final int COMPANY_PRODUCT_SHOW = 13;
    private final int COMPANY_COLLECT = 14;
    private final int COMPANY_PERFORMENCE = 15;
    private final int COMPANY_FOLLOWING = 16;
    private final int COMPANY_ADDRESS_CHICK_IN = 17;
    private final int COMPANY_COMMENT = 18;
    private final int COMPANY_RANKING = 19;
    private final int COMPANY_ACCOUNT = 20;


    /**
     * Chooses which list setArticleDataData fills. It is not always the tab's index: the transfer,
     * skills, services and cooperation tabs all use 5, and the recruiting tab uses 3.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Selects the loader in initDataByType.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Second path segment of the article-list URL. The album tab sends PUB_TYPE_PHOTO (3), works
     * 6, publish 100 and the other article tabs 1; the intro uses 2.
     */
    private int loadingType;

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    /**
     * Paging cursor shared by the article and person loaders. Each tab switch resets it to 0, a
     * non-empty response replaces it with data.lastId, and a value of -1 makes the loaders skip
     * the request and only close the refresh indicator.
     */
    private int lastId;

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    /**
     * Each adapter below wraps one of these lists by reference. The lists are created once in
     * initView and afterwards only cleared or appended to, so the adapters keep seeing the current
     * rows.
     */
    private List<ArticleModel.RowsBean> companyCollectBean;
    private MyPhotoPullAdapter companyPhotoAdapter;
    private List<ArticleModel.RowsBean> companyPhotoBean;
    private OnlyArticlePullToRefreshListViewAdapter companyCollectAdapter;
    private OnlyArticlePullToRefreshListViewAdapter companyCommentAdapter;
    private OnlyArticlePullToRefreshListViewAdapter companyPublishAdapter;
    private List<ArticleModel.RowsBean> companyPublishBean;
    private OnlyArticlePullToRefreshListViewAdapter companyProductAdapter;
    private List<ArticleModel.RowsBean> companyProductShowBean;
    private List<ArticleModel.RowsBean> companyCommentBean;
    private OnlyArticlePullToRefreshListViewAdapter companyPerformanceAdapter;
    private List<ArticleModel.RowsBean> companyPerformanceBean;
    private List<FriendsModel.RowsBean> companyFriendsBean;
    private SearchFriendsListViewAdapter followingAdapter;
    private SearchFriendsListViewAdapter friendsAdapter;
    private List<FriendsModel.RowsBean> companyFollowingBean;
    private RankingListViewAdapter rankingAdapter;
    private List<FriendsModel.RowsBean> companyRankingBean;
    private Button backBtn;
    private Button backTop;
    private Button addFriend;
    private ImageView follow;
    private Button sendMessage;
    /**
     * The like and flower icons, plus follow above, show state through their selected flag.
     * initUserData sets it from the profile, and the action callbacks update it.
     */
    private ImageView dianzan, sendFlore;

    /**
     * Two identifiers from the intent. The string userId is used for the profile URL, personUrl,
     * the header fragment and chat; the int id is used in the article-list, follow, friend, like
     * and flower URLs.
     */
    private String userId;
    private int id;
    private RelativeLayout addRl;
    /**
     * Flags from the profile payload, each read as 1 for on. isFollowing and isBring choose
     * between the /1 and /2 variants of their toggle requests and are flipped when those requests
     * succeed.
     */
    private int isFollowing, isBring, isFolwer;
    /**
     * Profile payload. It stays null until initUserData gets code 0, and both the message action
     * and the album and works permission checks look at it first.
     */
    private UserInfo.DataBean data;
    private String personUrl;
    /**
     * Index-parallel collections filled in initHeadView. companyBtns, textViews and
     * companyBtnNames share indexes 0 to 11, and every selection loop in onClick relies on that
     * order.
     */
    private List<Button> companyCommentBtns;
    private LinearLayout companyCommentLL, companyFollowLL;
    private List<Button> followCompanyBtns;
    private List<RelativeLayout> companyBtns;
    private List<TextView> textViews;
    private String[] companyBtnNames;
    private HeaderInfoFragment headerInfoFragment;
    private RelativeLayout relativeLayout;

    private UserInfo userInfo;
    private TextView showCompanyTitle;



    /**
     * Order matters here: initView creates the list, the lists and the adapters that initNet's
     * requests fill, and setListener needs mListView and companyBtns to exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        initView();
        initNet();
        setListener();
    }

    /**
     * Page counter sent as "current" in the article-list body. It is reset to 0 on every tab
     * switch and incremented once per pull-up.
     */
    private int current;
    /**
     * 2 selects company wording for the labels and title; the default is 1 when the intent has no
     * extra.
     */
    private int role;
    /**
     * 2 selects the female pronoun in tab and sub-button labels; any other value, including the
     * default 0, gives the male one.
     */
    private int sex;

    /**
     * Reads the intent extras, picks the twelve tab labels, wires the action buttons, attaches the
     * header fragment and the tab header, and creates every list and adapter. The labels must be
     * chosen before initHeadView, because that method indexes companyBtnNames 0 to 11.
     */
    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background colour index from preferences, 0 when unset, passed to the base-class
        // setBackGroundRL.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);
        Intent intent = getIntent();
        // -1 marks a missing id. Together with the chat id check below it decides whether this is
        // someone else's page.
        id = intent.getIntExtra("id", -1);
        userId = intent.getStringExtra("userId");
        role = intent.getIntExtra("role", 1);
        sex = intent.getIntExtra("sex", 0);
        // The signed-in user's id as stored in preferences, with "" when absent; it is compared
        // with the page's userId.
        String chatId = SharedPreferencesUtil.getString(this, "absId", "");
        addRl = (RelativeLayout) findViewById(R.id.rl_add);
        // Someone else's page needs a valid id and a userId that differs from the signed-in one;
        // only then does the action row stay visible and the labels use the third person. Example:
        // id 42 with userId "u7" while absId is "u9" takes this branch.
        if (id != -1 && !userId.equals(chatId)) {
            if (role == 2) {
                companyBtnNames = new String[]{"公司简介", "公司相册", "物品转让", "公司发布", "产品品牌",
                        "专业技能", "业绩作品", "公司关注", "服务项目",
                        "他的足迹", "寻求合作", "公司招聘"};
            } else {
                if (sex == 2) {
                    companyBtnNames = new String[]{"她的简介", "她的相册", "物品转让", "她的发布", "产品品牌",
                            "专业技能", "业绩作品", "她的关注", "服务项目",
                            "她的足迹", "寻求合作", "求职招聘"};
                } else {
                    companyBtnNames = new String[]{"他的简介", "他的相册", "物品转让", "他的发布", "产品品牌",
                            "专业技能", "业绩作品", "他的关注", "服务项目",
                            "他的足迹", "寻求合作", "求职招聘"};
                }

            }
        } else {
            // Own page, or no id: the like, flower, follow, friend and message row is hidden, and
            // the labels use the first person ("我的").
            addRl.setVisibility(View.GONE);
            if (role == 2) {
                companyBtnNames = new String[]{"公司简介", "公司相册", "物品转让", "公司发布", "产品品牌",
                        "专业技能", "业绩作品", "公司关注", "服务项目",
                        "我的足迹", "寻求合作", "公司招聘"};
            } else {
                companyBtnNames = new String[]{"我的简介", "我的相册", "物品转让", "我的发布", "产品品牌",
                        "专业技能", "业绩作品", "我的关注", "服务项目",
                        "我的足迹", "寻求合作", "求职招聘"};
            }

        }

        // The action views all route to onClick. They are found even when their row is hidden,
        // because initUserData later sets their selected state unconditionally.
        addFriend = (Button) findViewById(R.id.add_friend);
        follow = (ImageView) findViewById(R.id.add_following);
        sendMessage = (Button) findViewById(R.id.send_message);
        dianzan = (ImageView) findViewById(R.id.dianzan);
        sendFlore = (ImageView) findViewById(R.id.songhua);
        addFriend.setOnClickListener(this);
        follow.setOnClickListener(this);
        sendMessage.setOnClickListener(this);
        dianzan.setOnClickListener(this);
        sendFlore.setOnClickListener(this);
        backBtn = (Button) findViewById(R.id.person_back);

        //个人信息fragment
        headerInfoFragment = new HeaderInfoFragment();
        // The fragment gets the page's userId and a title matching role; the back button shows the
        // same title text.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        if (role == 2) {
            bundle.putString("title", "公司中心");
            backBtn.setText("公司中心");
        } else {
            bundle.putString("title", "个人中心");
            backBtn.setText("个人中心");
        }
        headerInfoFragment.setArguments(bundle);
        // replace swaps in a new HeaderInfoFragment into person_fl; commit schedules the change
        // rather than running it immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.person_fl, headerInfoFragment).commit();


        backBtn.setOnClickListener(this);
        backTop = (Button) findViewById(R.id.person_back_top);
        backTop.setOnClickListener(this);
        TextView emptyTextView = (TextView) findViewById(R.id.empty_view);
        mListView = (PullToRefreshListView) findViewById(R.id.company_list_view);
        // Shown by the pull-to-refresh list whenever the current adapter reports no rows.
        mListView.setEmptyView(emptyTextView);
        //创建头布局
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        //设置头布局
        View header = LayoutInflater.from(this).inflate(R.layout.company_btn, mListView, false);
        // Header views of a ListView need AbsListView layout params; the inflate call passes
        // mListView only for sizing and does not attach the view.
        header.setLayoutParams(layoutParams);
        ListView lv = mListView.getRefreshableView();
        // The header becomes item 0 of the inner ListView, so it is part of every tab's list and
        // stays after each setAdapter call.
        lv.addHeaderView(header);
        // Must run after companyBtnNames and sex are set; it reads both while labelling buttons.
        initHeadView(header);

        ImageView headLL = (ImageView) header.findViewById(R.id.back_iv);

        ColorUtils.setMineRlColor(headLL);
        // companyBtns exists only after initHeadView, so this line has to follow that call.
        companyBtns.get(0).setSelected(true);
        setType(1);
        // Lists are created before the adapters below, which take them in their constructors.
        articleBeens = new ArrayList<>();
        accountBeens = new ArrayList<>();
        companyPhotoBean = new ArrayList<>();
        companyCollectBean = new ArrayList<>();
        companyCommentBean = new ArrayList<>();
        companyPublishBean = new ArrayList<>();
        companyPerformanceBean = new ArrayList<>();
        companyProductShowBean = new ArrayList<>();
        // A one-element list holding 1; nothing else in this class reads it.
        emptyData = new ArrayList<>();
        emptyData.add(1);
        companyFriendsBean = new ArrayList<>();
        companyFollowingBean = new ArrayList<>();
        companyRankingBean = new ArrayList<>();

        // The intro adapter is not made here; initUserData creates it once the profile arrives,
        // because SelfInfoAdapter also needs the UserInfo.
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
        //简介列表不显示分割线
        if (getType() == 1) {
            mListView.getRefreshableView().setDivider(null);
        }
    }


    /**
     * Without a network (type 0) it shows a toast and stops; otherwise it puts the page on the
     * intro tab and starts the first intro load and the profile load. The two requests are
     * independent, so the intro rows may arrive before the intro adapter exists.
     */
    private void initNet() {
        int netType = getNetworkType();
        if (netType == 0) {//没有网络
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {//有网络
            setType(1);
            setLoadingType(2);
            setPosition(0);
            lastId = 0;
            current = 0;
            menu = 0;
            // Passes the just-reset cursor: lastId 0, page 0. With type 1 this ends in
            // initArticleClessData.
            initData(lastId, current);
            mListView.getRefreshableView().setDivider(null);
            initUserData();
        }
    }


    private void initUserData() {
        // Profile request keyed by the string userId. Its result drives the action icons, the
        // permission checks and the intro adapter.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/info/" + userId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                // A malformed body makes fromJson throw inside this callback. A null result is not
                // checked before getCode.
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                // Any non-zero code leaves data null, so the album and works tabs stay inert and
                // the intro adapter is never created.
                if (userInfo.getCode() == 0) {
                    CompanyActivity.this.userInfo = userInfo;

                    // Handler() binds to the looper of the thread running this callback. The
                    // adapter work is therefore queued to run after the rest of onSuccess on that
                    // thread.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Created once and then reused, so later profile loads do not replace
                            // the adapter or its UserInfo.
                            if (articleBodyAdapter == null) {
                                articleBodyAdapter = new SelfInfoAdapter(CompanyActivity.this, articleBeens, CompanyActivity.this.userInfo);
                            }
                            // Setting the intro adapter here happens even if the user has since
                            // moved to another tab, which replaces that tab's adapter.
                            mListView.setAdapter(articleBodyAdapter);
                            articleBodyAdapter.notifyDataSetChanged();

                        }
                    });
                    // data is assigned only on success. From then on onClick can read the privacy
                    // fields and the nickname and mobile for chat.
                    data = userInfo.getData();
                    isFollowing = data.getIsFollow();

                    // Only the on state is applied; a value of 0 leaves the icon in its default,
                    // unselected state.
                    if (isFollowing == 1) {
                        follow.setSelected(true);
                    }
                    isBring = data.getIsBring();
                    if (isBring == 1) {
                        dianzan.setSelected(true);
                    }
                    isFolwer = data.getIsFlower();
                    if (isFolwer == 1) {
                        sendFlore.setSelected(true);
                    }
                    int isFriend = data.getIsFriend();
                    // Friends see no add-friend button; INVISIBLE keeps its space so the row
                    // layout does not shift.
                    if (isFriend == 1) {
                        addFriend.setVisibility(View.INVISIBLE);

                    } else {
                        addFriend.setVisibility(View.VISIBLE);
                    }

                }

            }

            // Failures, cancellation and completion are all ignored, so a failed profile load
            // leaves data null and no intro adapter.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Starts in MANUAL_REFRESH_ONLY, which turns off both pull gestures. The tabs that page switch
     * the list to BOTH, so the pull-down reset and pull-up paging below are reachable only from
     * those tabs.
     */
    private void setListener() {
        //下拉回到简介，上拉加载更多
        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down always returns to the intro tab, whatever tab is open. It repeats the
            // intro button's state reset except that it does not clear articleBeens or set the
            // mode; setArticleDataData clears articleBeens for position 0 anyway and then sets
            // MANUAL_REFRESH_ONLY.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //默认选中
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
                // May set a null adapter if the profile has not loaded yet, since
                // articleBodyAdapter is created only in initUserData.
                mListView.setAdapter(articleBodyAdapter);
            }

            // Loads the next page of whatever type the last tab set; getLastId() is the cursor
            // stored by the previous response, or 0 if none came back.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: on the album tab the first response sets lastId to 37; one pull-up
                // sends lastId 37 and current 1, and a second sends 37, or the newer cursor, with
                // current 2.
                current++;
                initData(getLastId(), current);
            }
        });
    }

    /**
     * Builds the three tab collections from the header view: twelve main tabs with their labels,
     * six footprint sub-buttons and two follow sub-buttons. It needs companyBtnNames and sex
     * already set.
     */
    private void initHeadView(View header) {
        companyBtns = new ArrayList<>();
        textViews = new ArrayList<>();
        companyCommentBtns = new ArrayList<>();
        followCompanyBtns = new ArrayList<>();

        RelativeLayout button01 = (RelativeLayout) header.findViewById(R.id.company_introduce_btn);
        RelativeLayout button02 = (RelativeLayout) header.findViewById(R.id.company_photos_btn);
        RelativeLayout button03 = (RelativeLayout) header.findViewById(R.id.company_friendscricle_btn);
        RelativeLayout button04 = (RelativeLayout) header.findViewById(R.id.company_publish_btn);
        RelativeLayout button05 = (RelativeLayout) header.findViewById(R.id.company_product_btn);
        RelativeLayout button06 = (RelativeLayout) header.findViewById(R.id.company_collect_btn);
        RelativeLayout button07 = (RelativeLayout) header.findViewById(R.id.company_performance_btn);
        RelativeLayout button08 = (RelativeLayout) header.findViewById(R.id.company_attention_btn);
        RelativeLayout button09 = (RelativeLayout) header.findViewById(R.id.company_chickin_btn);
        RelativeLayout button10 = (RelativeLayout) header.findViewById(R.id.company_comment_btn);
        RelativeLayout button11 = (RelativeLayout) header.findViewById(R.id.company_leaderboards_btn);
        RelativeLayout button12 = (RelativeLayout) header.findViewById(R.id.company_account_btn);
        // Marks the intro tab; initView selects index 0 again after this returns.
        button01.setSelected(true);
        TextView label01 = (TextView) header.findViewById(R.id.company_introduce_btn0);
        TextView label02 = (TextView) header.findViewById(R.id.company_photos_btn0);
        TextView label03 = (TextView) header.findViewById(R.id.company_friendscricle_btn0);
        TextView label04 = (TextView) header.findViewById(R.id.company_publish_btn0);
        TextView label05 = (TextView) header.findViewById(R.id.company_product_btn0);
        TextView label06 = (TextView) header.findViewById(R.id.company_collect_btn0);
        TextView label07 = (TextView) header.findViewById(R.id.company_performance_btn0);
        TextView label08 = (TextView) header.findViewById(R.id.company_attention_btn0);
        TextView label09 = (TextView) header.findViewById(R.id.company_chickin_btn0);
        TextView label10 = (TextView) header.findViewById(R.id.company_comment_btn0);
        TextView label11 = (TextView) header.findViewById(R.id.company_leaderboards_btn0);
        TextView label12 = (TextView) header.findViewById(R.id.company_account_btn0);

        // All twelve tabs route to onClick. The add order below fixes the indexes that onClick's
        // selection loops use: 0 intro, 1 album, 2 transfer, 3 publish, 4 product, 5 skills, 6
        // works, 7 follow, 8 services, 9 footprints, 10 cooperation, 11 recruiting.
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
        //添加到集合中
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
        //添加字在集合中
        textViews.add(label01);
        textViews.add(label02);
        textViews.add(label03);
        textViews.add(label04);
        textViews.add(label05);
        textViews.add(label06);
        textViews.add(label07);
        textViews.add(label08);
        textViews.add(label09);
        textViews.add(label10);
        textViews.add(label11);
        textViews.add(label12);
        // textViews has twelve entries, so companyBtnNames must have at least twelve; every branch
        // in initView supplies exactly twelve.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setText(companyBtnNames[i]);
        }
        //默认站内文字
        showCompanyTitle = (TextView) header.findViewById(R.id.company_text_view);
        // The title under the tabs starts as the intro label. Tabs other than footprints and
        // follow rewrite it, and those two hide it.
        showCompanyTitle.setText(companyBtnNames[0]);
        ColorUtils.setMyTextColor(showCompanyTitle);
        RelativeLayout relativeLayoutHe = (RelativeLayout) header.findViewById(R.id.company_btn_background01);
        ColorUtils.setMyRlColor(relativeLayoutHe);
        // Sub-bar shown only on the footprints tab; its six buttons choose which person list is
        // loaded.
        companyCommentLL = (LinearLayout) header.findViewById(R.id.c_comment_ll);
        Button commentBtn0 = (Button) header.findViewById(R.id.c_me_bring_who);
        Button commentBtn1 = (Button) header.findViewById(R.id.c_who_bring_me);
        Button commentBtn2 = (Button) header.findViewById(R.id.c_me_send_flower_who);
        Button commentBtn3 = (Button) header.findViewById(R.id.c_who_send_flower_to_me);
        Button commentBtn4 = (Button) header.findViewById(R.id.c_me_comment_who);
        Button commentBtn5 = (Button) header.findViewById(R.id.c_who_comment_me);
        // Only the pronoun depends on sex; role does not change these six labels or the two follow
        // labels.
        if(sex == 2){
            commentBtn0.setText("她赞过谁");
            commentBtn1.setText("谁赞过她");
            commentBtn2.setText("她送花给谁");
            commentBtn3.setText("谁送花给她");
            commentBtn4.setText("她评论过谁");
            commentBtn5.setText("谁评论过她");

        }else {
            commentBtn0.setText("他赞过谁");
            commentBtn1.setText("谁赞过他");
            commentBtn2.setText("他送花给谁");
            commentBtn3.setText("谁送花给他");
            commentBtn4.setText("他评论过谁");
            commentBtn5.setText("谁评论过他");
        }

        commentBtn0.setOnClickListener(this);
        commentBtn1.setOnClickListener(this);
        commentBtn2.setOnClickListener(this);
        commentBtn3.setOnClickListener(this);
        commentBtn4.setOnClickListener(this);
        commentBtn5.setOnClickListener(this);
        // Applies the theme text and background colours from ColorUtils before any button is
        // marked selected.
        setBtn(commentBtn0);
        setBtn(commentBtn1);
        setBtn(commentBtn2);
        setBtn(commentBtn3);
        setBtn(commentBtn4);
        setBtn(commentBtn5);
        // Matches the default footprint list, kind 1, that the footprints tab loads.
        commentBtn0.setSelected(true);
        // List index i maps to footprint kind i+1 in personUrl: index 0 loads kind 1 and index 3
        // (who sent me flowers) loads kind 4.
        companyCommentBtns.add(commentBtn0);
        companyCommentBtns.add(commentBtn1);
        companyCommentBtns.add(commentBtn2);
        companyCommentBtns.add(commentBtn3);
        companyCommentBtns.add(commentBtn4);
        companyCommentBtns.add(commentBtn5);

        // Sub-bar shown only on the follow tab. Index 0 loads follow list kind 1 and index 1 loads
        // kind 2.
        companyFollowLL = (LinearLayout) header.findViewById(R.id.c_follow_ll);
        Button followBtn01 = (Button) header.findViewById(R.id.c_me_look_who);
        Button followBtn02 = (Button) header.findViewById(R.id.c_who_look_me);
        if(sex == 2){
            followBtn01.setText("她关注谁");
            followBtn02.setText("谁关注她");

        }else {
            followBtn01.setText("他关注谁");
            followBtn02.setText("谁关注他");
        }
        followBtn01.setOnClickListener(this);
        followBtn02.setOnClickListener(this);
        setBtn(followBtn01);
        setBtn(followBtn02);
        followCompanyBtns.add(followBtn01);
        followCompanyBtns.add(followBtn02);
        followCompanyBtns.get(0).setSelected(true);
        // Gold marks the selected sub-button; onClick resets the others with setMyBtnTextColor.
        followCompanyBtns.get(0).setTextColor(getResources().getColor(R.color.gold));


    }

    /**
     * Gives a sub-button the theme text and background colours. onClick reapplies only the text
     * colour when it deselects a button.
     */
    private void setBtn(Button button) {
        ColorUtils.setMyBtnTextColor(button);
        ColorUtils.setMyBtnBackColor(button);
    }

    /**
     * Handles the action buttons and every tab. Each tab case repeats one sequence: clear the
     * backing list, set the refresh mode, select one button by index, show or hide the title and
     * sub-bars, set type, loadingType, position and menu (or personUrl), zero lastId and current,
     * call initData, then set the adapter. The response arrives later, so the adapter is in place
     * before the rows are appended.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.person_back:
                    finish();
                    break;
                case R.id.dianzan:
                    dianzanMethod();
                    break;
                case R.id.songhua:
                    sendFloreMethod();
                    break;
                case R.id.person_back_top:
                    // Scrolls to item 0, which is the header holding the tabs.
                    mListView.getRefreshableView().smoothScrollToPosition(0);
                    break;
                // The group chosen in the dialog is sent by its index 0 to 6, not by its label.
                case R.id.add_friend:
                    final String[] friendList = new String[]{"圈中好友",
                            "我的家人", "我的同学", "我的同事", "公司类朋友", "合作伙伴", "我的客服",
                    };
                    Dialog dialog = new AlertDialog.Builder(CompanyActivity.this)
                            .setTitle("选择分组")
                            .setItems(friendList, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // which is the tapped item's position in friendList. Picking
                                    // the third entry sends 2 as the last URL segment.
                                    addFriendMethod(which);
                                }
                            }).create();
                    dialog.show();
                    break;
                // Opens a one-to-one chat (chatType 1) keyed by the string userId. The display
                // name comes from data and is left out when the profile has not loaded.
                case R.id.send_message:
                    Intent intent = new Intent(this, ChatActivity.class);

                    if (data != null) {
                        if (!"".equals(data.getUsername())) {
                            intent.putExtra("userName", data.getNickname());

                        } else {
                            intent.putExtra("userName", data.getMobile());
                        }
                    }

                    // Concatenating with "" turns a null userId into the text "null" instead of
                    // passing null.
                    intent.putExtra("userId", "" + userId);
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                    break;
                case R.id.add_following:
                    addFollowingMethod();
                    break;
                // Returns to the intro. This is the only tab that sets MANUAL_REFRESH_ONLY before
                // loading, so the intro never pages.
                case R.id.company_introduce_btn://简介
                    // The intro list is cleared before the reload. setArticleDataData also clears
                    // it for position 0, so the rows are not doubled.
                    articleBeens.clear();
                    mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    //默认选中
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
                    mListView.setAdapter(articleBodyAdapter);
                    break;
                case R.id.company_photos_btn://相册
                    // data is assigned only by a successful initUserData response, so this tab
                    // does nothing until that response. A priAlbum of 2 blocks everyone, 1 admits
                    // only friends (isFriend 1), and any other value admits all.
                    if (data == null) {
                        break;
                    }
                    int priAlbum = data.getPriAlbum();
                    if (priAlbum == 2) {
                        Toast.makeText(this, "对方不允许任何人访问相册", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (priAlbum == 1) {
                        int isFriend = data.getIsFriend();
                        if (isFriend != 1) {
                            Toast.makeText(this, "只能好友访问，您没有权限", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // The checks above end the case with break before any state changes, so a
                    // denied tap leaves the current tab as it was.
                    companyPhotoBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
                    for (int i = 0; i < companyBtns.size(); i++) {
                        companyBtns.get(i).setSelected(i == 1);
                    }
                    showCompanyTitle.setVisibility(View.VISIBLE);
                    companyCommentLL.setVisibility(View.GONE);
                    companyFollowLL.setVisibility(View.GONE);
                    showCompanyTitle.setText(companyBtnNames[1]);
                    setType(2);
                    // Album rows come from the article list with loadingType 3 and menu 0;
                    // position 1 sends them to companyPhotoBean.
                    setLoadingType(PUB_TYPE_PHOTO);
                    setPosition(1);
                    lastId = 0;
                    current = 0;
                    menu = 0;
                    initData(lastId, current);
                    // The adapter is swapped after the request starts; the callback's
                    // notifyDataSetChanged then refreshes this adapter.
                    mListView.setAdapter(companyPhotoAdapter);
                    break;
                case R.id.company_performance_btn://业绩作品
                    // Same gate as the album tab but on priWriting: 2 refuses everyone, 1 needs
                    // isFriend 1, and any other value lets the tab open.
                    if (data == null) {
                        break;
                    }
                    int priWriting = data.getPriWriting();
                    if (priWriting == 2) {
                        Toast.makeText(this, "对方不允许任何人访问作品", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (priWriting == 1) {
                        int isFriend = data.getIsFriend();
                        if (isFriend != 1) {
                            Toast.makeText(this, "只能好友访问，您没有权限", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    companyPerformanceBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
                    for (int i = 0; i < companyBtns.size(); i++) {
                        companyBtns.get(i).setSelected(i == 6);
                    }
                    showCompanyTitle.setVisibility(View.VISIBLE);
                    companyCommentLL.setVisibility(View.GONE);
                    companyFollowLL.setVisibility(View.GONE);
                    showCompanyTitle.setText(companyBtnNames[6]);
                    setType(2);
                    // loadingType 6 and position 6 send works rows into companyPerformanceBean.
                    setLoadingType(6);
                    setPosition(6);
                    lastId = 0;
                    current = 0;
                    menu = 0;
                    initData(lastId, current);
                    mListView.setAdapter(companyPerformanceAdapter);
                    break;
                // Publish uses loadingType 100 with menu 0. Position 3 routes rows into
                // companyPublishBean, a list the recruiting tab also uses.
                case R.id.company_publish_btn://公司发布
                    companyPublishBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
                    for (int i = 0; i < companyBtns.size(); i++) {
                        companyBtns.get(i).setSelected(i == 3);
                    }
                    showCompanyTitle.setVisibility(View.VISIBLE);
                    companyCommentLL.setVisibility(View.GONE);
                    companyFollowLL.setVisibility(View.GONE);
                    showCompanyTitle.setText(companyBtnNames[3]);
                    setType(2);
                    setLoadingType(100);
                    setPosition(3);
                    lastId = 0;
                    current = 0;
                    menu = 0;
                    initData(lastId, current);
                    mListView.setAdapter(companyPublishAdapter);
                    break;
                // The product tab is the only one with type 2 and a non-zero menu. Its first
                // request goes to the article list as 7701/1/id, for example 7701/1/42 when id is
                // 42.
                case R.id.company_product_btn://产品品牌
                    companyProductShowBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    break;
                // Type 1 with position 5: rows land in companyCollectBean, which the transfer,
                // services and cooperation tabs share. Each of those tabs clears it first, so only
                // one tab's rows are ever shown.
                case R.id.company_collect_btn://专业技能
                    companyCollectBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
                    for (int i = 0; i < companyBtns.size(); i++) {
                        companyBtns.get(i).setSelected(i == 5);
                    }
                    showCompanyTitle.setVisibility(View.VISIBLE);
                    companyCommentLL.setVisibility(View.GONE);
                    companyFollowLL.setVisibility(View.GONE);
                    showCompanyTitle.setText(companyBtnNames[5]);
                    // Type 1 and type 2 both reach initArticleClessData, so here only menu and
                    // loadingType set this tab apart from the others.
                    setType(1);
                    setPosition(5);
                    setLoadingType(1);
                    lastId = 0;
                    current = 0;
                    menu = 1501;
                    initData(lastId, current);
                    mListView.setAdapter(companyCollectAdapter);

                    break;
                // The services tab shares position 5 and companyCollectAdapter with the skills tab
                // and differs only in menu 4401 and the title index 8.
                case R.id.company_chickin_btn://服务项目
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    // The clear must happen before initData. Otherwise the rows of the last
                    // position-5 tab would stay in front of the new ones.
                    companyCollectBean.clear();
                    initData(lastId, current);
                    mListView.setAdapter(companyCollectAdapter);
                    break;
                // Transfer is index 2 in the tab row but loads through position 5, with menu 1201,
                // into the shared companyCollectBean.
                case R.id.company_friendscricle_btn://物品转让
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    break;
                // Follow tab: it hides the title, shows the follow sub-bar reset to its first
                // button, and loads follow list kind 1 through the person loader.
                case R.id.company_attention_btn://公司关注
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    // Type 3 ignores menu, loadingType and position; initPersonInfoData reads only
                    // personUrl and the lastId field.
                    setType(3);
                    companyFriendsBean.clear();
                    // personUrl must be set before initData, because initPersonInfoData reads it
                    // when building the request. This URL matches the first follow sub-button's.
                    personUrl = "https://203.0.113.1/jrxc/api/user/myComment/1/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Footprints tab: it hides the title, shows the six footprint sub-buttons reset to
                // index 0, and loads footprint kind 1.
                case R.id.company_comment_btn://足迹
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    // Person rows from every follow and footprint list share companyFriendsBean
                    // and friendsAdapter, so each of these cases clears the list first.
                    companyFriendsBean.clear();
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/1/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Cooperation, index 10, also goes through position 5 and companyCollectBean, with
                // menu 1301.
                case R.id.company_leaderboards_btn://寻求合作
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    break;
                // Recruiting, index 11, loads through position 3 into companyPublishBean and the
                // publish adapter. The menu depends on role: 1701 for a company (role 2) and 1702
                // otherwise.
                case R.id.company_account_btn:
                    // Cleared before initData because the publish tab fills the same list.
                    companyPublishBean.clear();
                    mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    //默认选中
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
                    if (role == 2) {
                        menu = 1701;
                    } else {
                        menu = 1702;
                    }
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(companyPublishAdapter);
                    break;
                // Sub-button 0 of the footprints bar, kind 1: the same URL the footprints tab
                // loads by default.
                case R.id.c_me_bring_who:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/1/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Sub-button 3, kind 4. The cases are not in index order, but each one selects by
                // its own index and loads kind index+1.
                case R.id.c_who_send_flower_to_me:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/4/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Sub-button 1, kind 2.
                case R.id.c_who_bring_me:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/2/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Sub-button 4, kind 5.
                case R.id.c_me_comment_who:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/5/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Sub-button 2, kind 3.
                case R.id.c_me_send_flower_who:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/3/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Sub-button 5, kind 6.
                case R.id.c_who_comment_me:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myfooter/6/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;

                // Follow sub-button 0, list kind 1. It reloads the same URL the follow tab uses.
                case R.id.c_me_look_who:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myComment/1/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;
                // Follow sub-button 1, list kind 2.
                case R.id.c_who_look_me:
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
                    personUrl = "https://203.0.113.1/jrxc/api/user/myComment/2/" + userId;
                    lastId = 0;
                    current = 0;
                    initData(lastId, current);
                    mListView.setAdapter(friendsAdapter);
                    break;

            }
        }
    }


    private void addressMathod() {
        int networkType = getNetworkType();
        if (networkType == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {

            RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/article/list/0/5/" + id);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("size", 5);
                jsonObject.put("lastId", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("body", jsonObject.toString(), "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);
                    String s = "";
                    ArticleModel.RowsBean[] rows = articleModel.getRows();
                    if (rows.length == 0) {
                        s = "暂未签到";
                    } else {
                        s = rows[0].getTitle();
                    }
                    Toast toast = Toast.makeText(CompanyActivity.this, s, Toast.LENGTH_SHORT);
                    //设置在屏幕中央
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Call onRefreshComplete when the list has been refreshed.
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                }
            });
        }

    }

    /**
     * Entry point for every load. With no network (type 0) it only shows a toast, which leaves any
     * refresh indicator running; otherwise it dispatches on the current type.
     */
    private void initData(int lastId, int current) {
        int networkType = getNetworkType();
        if (networkType == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            initDataByType(lastId, current);
        }
    }

    /**
     * 1 and 2 both load the article list, and 3 loads the person list. The lastId and current
     * arguments go to the article loader, while the person loader reads the lastId field instead.
     */
    private void initDataByType(int lastId, int current) {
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
     * 初始化服务排行榜
     *
     * @param lastId
     */
    private void initRanking(int lastId, int current) {
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/rank/all/0/0");
        RankListModel model = new RankListModel();
        if (lastId == -1) {
            mListView.onRefreshComplete();
        } else {
            model.setSize(15);
            model.setLastId(lastId);
            Gson gson = new Gson();

            String s = gson.toJson(model);
            params.addBodyParameter("body", s, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mListView.onRefreshComplete();
                    FriendsModel friendsModel = MyGson.gson.fromJson(result, FriendsModel.class);
                    if (friendsModel.getCode() == 0) {
                        if (friendsModel.getRows() != null && friendsModel.getRows().length != 0) {
                            List<FriendsModel.RowsBean> rowsBeen = Arrays.asList(friendsModel.getRows());
                            companyRankingBean.add(rowsBeen.get(0));
                            rankingAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mListView.onRefreshComplete();
                    Log.d("lele", "排行榜加载数据 异常 ：" + ex);

                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    mListView.onRefreshComplete();
                }
            });
        }

    }


    /**
     * 收藏列表
     *
     * @param lastId
     * @param current
     */
    private void initCollect(int lastId, int current) {
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/collect/0");
        JSONObject jsonObject = new JSONObject();
        if (lastId == -1) {
            mListView.onRefreshComplete();
        } else {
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
                    mListView.onRefreshComplete();
                    setArticleDataData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
                    mListView.onRefreshComplete();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mListView.onRefreshComplete();

                }

                @Override
                public void onFinished() {
                    mListView.onRefreshComplete();

                }
            });
        }
    }


    /**
     * 公司简介  相册 发布 账号等列表
     *
     * @param lastId
     * @param current
     */
    private void initArticleClessData(int lastId, int current) {
        // Endpoint of the form article/list/menu/loadingType/id, built from fields read at call
        // time. The intro's first load is 0/2/id, and the album's is 0/3/id.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/article/list/" + menu + "/" + getLoadingType() + "/" + id);
        JSONObject jsonObject = new JSONObject();
        // A cursor of -1 sends nothing and just closes the refresh indicator.
        if (lastId == -1) {
            mListView.onRefreshComplete();
        } else {
            try {
                // The page size is fixed at 15; lastId and current tell the server which page is
                // wanted.
                jsonObject.put("size", 15);
                jsonObject.put("lastId", lastId);
                jsonObject.put("current", current);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON travels as one body parameter named "body" with an application/json content
            // type.
            params.addBodyParameter("body", jsonObject.toString(), "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The indicator is closed before parsing. onFinished closes it again, which
                    // also covers the error and cancel paths.
                    mListView.onRefreshComplete();
                    setArticleDataData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mListView.onRefreshComplete();
                    Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    mListView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Parses an article-list response and appends it to the list chosen by position, not by type.
     * On an empty first page it adds one marker row (id -1, or body type -1 for position 0) and
     * stops paging. A non-zero code changes nothing.
     */
    private void setArticleDataData(String result) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // Gson throws on malformed JSON, and getRows() is wrapped by Arrays.asList without a null
        // check, so a response must carry a rows array.
        ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);


        if (articleModel.getCode() == 0) {
            List<ArticleModel.RowsBean> rows = Arrays.asList(articleModel.getRows());
            // Marker objects are built for every response, but each is added only when both the
            // response and the target list are empty.
            ArticleModel.RowsBean rowsBean = new ArticleModel.RowsBean();
            rowsBean.setId(-1);
            ArticleModel.RowsBean.BodyObjBean bodyObjBean = new ArticleModel.RowsBean.BodyObjBean();
            bodyObjBean.setType(-1);
            // Called before the switch, so every position also closes the refresh indicator even
            // when it appends nothing.
            mListView.onRefreshComplete();
            int position = getPosition();
            switch (position) {
                case 0://简介---------------------
                    // The intro keeps no history: every response replaces its content with the
                    // body parts of the first returned row. Later rows are ignored.
                    articleBeens.clear();
                    if (rows.size() == 0 && articleBeens.size() == 0) {
                        articleBeens.add(bodyObjBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        // The intro renders the body array of rows[0]. If that row has three body
                        // parts, articleBeens holds exactly those three.
                        articleBeens.addAll(Arrays.asList(rows.get(0).getBody()));
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    }
                    // The intro adapter comes with the profile; until then it is null and shows
                    // these rows when it is made.
                    if (articleBodyAdapter != null) {
                        articleBodyAdapter.notifyDataSetChanged();
                    }
                    break;
                // Paged positions append. An empty page after earlier pages takes the else branch:
                // it adds nothing but still updates lastId from data.
                case 1://相册---------------------
                    if (rows.size() == 0 && companyPhotoBean.size() == 0) {
                        companyPhotoBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        companyPhotoBean.addAll(rows);
                        // This assigns the field, not a parameter, so the next pull-up reads it
                        // through getLastId(). The response must contain data whenever rows are
                        // non-empty or the list already has rows.
                        lastId = articleModel.getData().getLastId();
                    }
                    companyPhotoAdapter.notifyDataSetChanged();
                    break;
                // Shared by the publish and recruiting tabs, both of which use position 3.
                case 3://发布---------------------
                    if (rows.size() == 0 && companyPublishBean.size() == 0) {
                        companyPublishBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        lastId = articleModel.getData().getLastId();
                        companyPublishBean.addAll(rows);
                    }
                    companyPublishAdapter.notifyDataSetChanged();
                    break;
                // Position 4 is used only by the product tab.
                case 4://产品品牌---------------------
                    if (rows.size() == 0 && companyProductShowBean.size() == 0) {
                        companyProductShowBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        companyProductShowBean.addAll(rows);
                        lastId = articleModel.getData().getLastId();
                    }
                    companyProductAdapter.notifyDataSetChanged();
                    break;
                // Position 5 serves four tabs (skills, services, transfer, cooperation), all
                // backed by companyCollectBean and companyCollectAdapter.
                case 5://专业技能等---------------------
                    if (rows.size() == 0 && companyCollectBean.size() == 0) {
                        companyCollectBean.add(rowsBean);
                        mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                    } else {
                        lastId = articleModel.getData().getLastId();
                        companyCollectBean.addAll(rows);
                    }
                    companyCollectAdapter.notifyDataSetChanged();
                    break;
                // Position 6 is used only by the works tab, after the priWriting check.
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
                case 11://账号---------------------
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
     * 关注、足迹等人员列表
     */
    private void initPersonInfoData() {
        // Loads one page of the person list at personUrl, using the lastId field directly. Callers
        // must set personUrl and lastId before calling, as every type-3 case in onClick does.
        RequestParams params = new RequestParams(personUrl);
        JSONObject jsonObject = new JSONObject();
        if (lastId == -1) {
            mListView.onRefreshComplete();
        } else {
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
                    mListView.onRefreshComplete();
                    setPerson(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mListView.onRefreshComplete();
                    Log.d("lele", "我的文章类数据加载 异常 ： " + ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    mListView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Parses a person-list response into companyFriendsBean. Rows are appended and the cursor
     * advanced; an empty page adds a marker row with id -1 only when the list is still empty, and
     * turns off pulling. A non-zero code goes to MyStartLogin.goLogin with that code.
     */
    public void setPerson(String person) {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        FriendsModel friendsModel = gson.fromJson(person, FriendsModel.class);
        mListView.onRefreshComplete();
        if (friendsModel.getCode() == 0) {
            List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
            // An empty later page keeps the earlier rows but switches to MANUAL_REFRESH_ONLY, so
            // no further pages are requested.
            if (rows.size() != 0) {
                lastId = friendsModel.getData().getLastId();
                companyFriendsBean.addAll(rows);
            } else {
                FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                rowsBean.setId(-1);
                // The size check stops a second marker row after data; for example, page 2 coming
                // back empty keeps page 1's fifteen rows with no marker.
                if (companyFriendsBean != null && companyFriendsBean.size() == 0) {
                    companyFriendsBean.add(rowsBean);
                }
                mListView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
            }
            friendsAdapter.notifyDataSetChanged();
        } else {
            MyStartLogin.goLogin(this, friendsModel.getCode());
        }
    }


    /**
     * 关注方法的实现
     */
    private void addFollowingMethod() {
        // Toggles following for the numeric id: /1 when isFollowing is 0, /2 otherwise. The flag
        // and icon change only after a code-0 response.
        RequestParams params;
        if (isFollowing == 0) {
            params = new RequestParams("https://203.0.113.1/jrxc/api/user/follow/" + id + "/1");
        } else {
            params = new RequestParams("https://203.0.113.1/jrxc/api/user/follow/" + id + "/2");
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                // The branch reads isFollowing when the response arrives. Two quick taps can both
                // send /1 before either reply comes back.
                if (respondCodeModle.getCode() == 0 && isFollowing == 0) {
                    Toast.makeText(CompanyActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                    isFollowing = 1;
                    follow.setSelected(true);
                    updateArticleList();
                } else if (respondCodeModle.getCode() == 0 && isFollowing == 1) {
                    Toast.makeText(CompanyActivity.this, "取消关注", Toast.LENGTH_SHORT).show();
                    isFollowing = 0;
                    follow.setSelected(false);
                    updateArticleList();
                } else if (respondCodeModle.getCode() != 0) {
                    if (!"".equals(respondCodeModle.getMsg())) {
                        Toast.makeText(CompanyActivity.this, "" + respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "person关注接口异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 添加好友
     *
     * @param which
     */
    private void addFriendMethod(int which) {
        // Adds the page's owner as a friend, with the dialog's group index as the last path
        // segment. The add-friend button stays visible after success, since isFriend is not
        // re-read.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/friend/add/" + id + "/1/" + which);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                // The success toast also shows the server's msg, unchecked.
                if (respondCodeModle.getCode() == 0) {
                    Toast.makeText(CompanyActivity.this, respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (respondCodeModle.getCode() != 0) {
                    if (!"".equals(respondCodeModle.getMsg())) {
                        Toast.makeText(CompanyActivity.this, "" + respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "添加好友接口异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 点赞方法
     */
    private void dianzanMethod() {
        // Same toggle as following: /1 likes, /2 unlikes. On code 0 isBring and the icon flip; any
        // other code goes to MyStartLogin.goLoginOrShowMsg with the code and the message.
        RequestParams params;
        if (isBring == 0) {
            params = new RequestParams("https://203.0.113.1/jrxc/api/user/bring/" + id + "/1");

        } else {
            params = new RequestParams("https://203.0.113.1/jrxc/api/user/bring/" + id + "/2");

        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                if (modle.getCode() == 0) {
                    // isBring is read when the reply arrives, so the toast and icon flip from
                    // whatever state is current then.
                    if (isBring == 0) {
                        Toast.makeText(CompanyActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                        dianzan.setSelected(true);
                        isBring = 1;
                    } else {
                        Toast.makeText(CompanyActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                        dianzan.setSelected(false);
                        isBring = 0;
                    }
                    updateArticleList();
                } else {
                    MyStartLogin.goLoginOrShowMsg(CompanyActivity.this, modle.getCode(), modle.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "person送花方法 接口异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateArticleList() {

    }


    /**
     * 送花方法
     */
    private void sendFloreMethod() {
        // Always sends /1, with no undo variant. Success marks the flower icon selected but leaves
        // isFolwer unchanged.
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/flower/" + id + "/1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                if (modle.getCode() == 0) {
                    String s = "您送了1朵花给对方";
                    Toast.makeText(CompanyActivity.this, s, Toast.LENGTH_SHORT).show();
                    sendFlore.setSelected(true);
                    updateArticleList();
                } else {
                    // Error codes are passed with the server message to
                    // MyStartLogin.goLoginOrShowMsg, the same handling the like action uses.
                    MyStartLogin.goLoginOrShowMsg(CompanyActivity.this, modle.getCode(), modle.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "person点赞方法 接口异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
