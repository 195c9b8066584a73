/*
 * Runs a search screen that finds either articles or users and shows the results in one
 * pull-to-refresh list, swapping between an article adapter and a user adapter over two shared
 * lists. Typing reveals a chooser for the search kind. The buttons and category shortcuts set
 * searchType, reset paging and call one of three loaders, and the pull listeners later call the
 * same loader again according to searchType. Each loader posts a JSON body with size 15 and the
 * lastId cursor, appends the decoded rows and stores the server's next lastId; -1 means no more
 * pages. User filters come from an overlay list, and the picked indices are kept in int fields and
 * sent with the next user search.
 */
package obsavo.qyxing.cn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import obsavo.qyxing.cn.adapter.DialogListAdapter;
import obsavo.qyxing.cn.adapter.OnlyArticlePullToRefreshListViewAdapter;
import obsavo.qyxing.cn.adapter.SearchFriendsListViewAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RequestFriendsModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the click listener for every button that initView registers, and onClick dispatches on
 * the view id.
 */
public class SearchActivity01 extends BaseActivityInfo01 implements View.OnClickListener {


    private RelativeLayout layout;
    private PullToRefreshListView mListView;

    private TextView search_tv01, search_tv02;

    private TextView article_tv_btn, user_tv_btn;

    private TextView ar_01, ar_02, ar_03, ar_04, ar_05, ar_06, ar_07;

    private RelativeLayout article_rl, user_rl, relativeLayout;
    private LinearLayout article_type_ll, user_type_ll;

    private LinearLayout user_ll, company_ll;
    private RelativeLayout sex_rl, age_rl, address_rl, character_rl, industry_rl;

    private ListView dialog_lv;
    private RelativeLayout dialog_rl;

    private TextView self_tv, company_tv;

    private RelativeLayout c_character_rl, c_address_rl, c_industry_rl;


    private EditText editText;
    /**
     * Backing lists owned here and shared with the two adapters. Loaders append to them and then
     * call notifyDataSetChanged, and each new search clears them first so pages from different
     * searches do not mix.
     */
    private List<ArticleModel.RowsBean> articleData;
    private List<FriendsModel.RowsBean> userData;
    private OnlyArticlePullToRefreshListViewAdapter articleAdapter;
    private SearchFriendsListViewAdapter userAdapter;
    private RelativeLayout search_type_rl;
    private TextView user_type_tv;

    private TextView industry_text;

    private TextView address_text;

    private TextView character_text;

    private TextView sex_text;

    private TextView age_text;

    private TextView c_character_text;
    private TextView c_address_text;
    private TextView c_industry_text;

    /**
     * Options last shown in the picker overlay, rebuilt by each setInfoMethod call.
     */
    private String[] choices;

    /**
     * -1 means the filter is unset, and initUserData then leaves its key out of the request.
     * Otherwise the field holds the picked position in the matching option array.
     */
    private int characterInt = -1;// 用户---特长 下标
    private int addressInt = -1; // 用户---工作地点 下标
    private int industeyInt = -1; // 用户---行业 下标
    private int education = -1; // 用户---教育 下标
    private int nationality = -1; // 用户---国籍 下标
    /**
     * Unlike the other filters this holds the picked position plus one, so the first option stores
     * 1 and the second stores 2, while -1 still means unset.
     */
    private int sexInt = -1; // 用户---性别 下标
    private int ageInt = -1; // 用户---年龄 下标

    private int c_characterInt = -1; // 企业---企业性质  下标
    private int c_addressInt = -1; // 企业---公司所在地 下标
    private int c_industeyInt = -1; // 企业---所属行业  下标

    /**
     * Paging cursor shared by all loaders. 0 asks for the first page, each successful response
     * replaces it with the server's lastId, and -1 makes every loader return without a request.
     * Every new search and every pull-down puts it back to 0.
     */
    private int lastId = 0; // 分页 lastId

    private int current; // 好友列表 current

    private int searchType = 0;// 搜索方式 0 文章、1 好友、2 文章三级页面搜索

    private int userType = 0;// 门户模式：（搜索用户）个人=1；企业=2；
    /**
     * initData sends the value saved when the article button was pressed. initUserData re-reads
     * the text field on every page instead.
     */
    private String stringKey = ""; // 搜索内容
    /**
     * Category code set by fixationArticle and placed in the path of the category article URL.
     */
    private int type;// 文章列表 请求参数 type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before setListener, because the listeners are attached to views and
        // lists that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search01);
        initView();
        setListener();
    }

    /**
     * Binds every view, creates both adapters over the two result lists and registers this
     * activity for the clickable views.
     */
    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Theme colour saved in preferences under "color", or 0 when none was stored. It is
        // applied through the base class's setBackGroundRL.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);

        layout = (RelativeLayout) findViewById(R.id.activity_search_title);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);

        dialog_rl = (RelativeLayout) findViewById(R.id.dialog_rl);
        dialog_rl.setVisibility(View.GONE);

        dialog_lv = (ListView) findViewById(R.id.dialog_lv);

        articleData = new ArrayList<>();
        userData = new ArrayList<>();

        editText = (EditText) findViewById(R.id.search_edit_text);
        editText.clearFocus();

        mListView = (PullToRefreshListView) findViewById(R.id.activity_search_pull_to_list_view);
        TextView empty = (TextView) findViewById(R.id.empty);
        // The empty TextView is shown whenever the adapter currently attached to the list has no
        // rows.
        mListView.setEmptyView(empty);

        // Each adapter wraps the list instance that its loader fills. Clearing or appending to
        // articleData or userData and then calling notifyDataSetChanged is how the screen updates.
        articleAdapter = new OnlyArticlePullToRefreshListViewAdapter(articleData);
        userAdapter = new SearchFriendsListViewAdapter(userData);

        // 文章 和 用户切换 选项
        relativeLayout = (RelativeLayout) findViewById(R.id.rl);

        article_rl = (RelativeLayout) findViewById(R.id.article_rl);
        user_rl = (RelativeLayout) findViewById(R.id.user_rl);

        article_rl.setOnClickListener(this);
        user_rl.setOnClickListener(this);
        // The article tab starts selected, and onClick toggles its state against user_rl by hand.
        article_rl.setSelected(true);

        article_type_ll = (LinearLayout) findViewById(R.id.article_type_ll);


        ar_01 = (TextView) findViewById(R.id.ar_01);
        ar_02 = (TextView) findViewById(R.id.ar_02);
        ar_03 = (TextView) findViewById(R.id.ar_03);
        ar_04 = (TextView) findViewById(R.id.ar_04);
        ar_05 = (TextView) findViewById(R.id.ar_05);
        ar_06 = (TextView) findViewById(R.id.ar_06);
        ar_07 = (TextView) findViewById(R.id.ar_07);

        ar_01.setOnClickListener(this);
        ar_02.setOnClickListener(this);
        ar_03.setOnClickListener(this);
        ar_04.setOnClickListener(this);
        ar_05.setOnClickListener(this);
        ar_06.setOnClickListener(this);
        ar_07.setOnClickListener(this);


        user_type_ll = (LinearLayout) findViewById(R.id.user_type_ll);

        self_tv = (TextView) findViewById(R.id.self_tv);
        company_tv = (TextView) findViewById(R.id.company_tv);


        user_type_ll.setOnClickListener(this);
        self_tv.setOnClickListener(this);
        company_tv.setOnClickListener(this);

        user_ll = (LinearLayout) findViewById(R.id.user_ll);

        sex_rl = (RelativeLayout) findViewById(R.id.sex_rl);
        age_rl = (RelativeLayout) findViewById(R.id.age_rl);
        address_rl = (RelativeLayout) findViewById(R.id.address_rl);
        character_rl = (RelativeLayout) findViewById(R.id.character_rl);
        industry_rl = (RelativeLayout) findViewById(R.id.industry_rl);


        sex_rl.setOnClickListener(this);
        age_rl.setOnClickListener(this);
        address_rl.setOnClickListener(this);
        character_rl.setOnClickListener(this);
        industry_rl.setOnClickListener(this);

        company_ll = (LinearLayout) findViewById(R.id.company_ll);

        c_character_rl = (RelativeLayout) findViewById(R.id.c_character_rl);
        c_address_rl = (RelativeLayout) findViewById(R.id.c_address_rl);
        c_industry_rl = (RelativeLayout) findViewById(R.id.c_industry_rl);

        c_character_rl.setOnClickListener(this);
        c_address_rl.setOnClickListener(this);
        c_industry_rl.setOnClickListener(this);

        search_tv01 = (TextView) findViewById(R.id.search_tv01);
        search_tv02 = (TextView) findViewById(R.id.search_tv02);

        ColorUtils.setTextBgColor(search_tv01);
        ColorUtils.setTextBgColor(search_tv02);

        search_tv01.setOnClickListener(this);
        search_tv02.setOnClickListener(this);

        search_type_rl = (RelativeLayout) findViewById(R.id.search_type_rl);

        article_tv_btn = (TextView) findViewById(R.id.article_tv_btn);
        user_tv_btn = (TextView) findViewById(R.id.user_tv_btn);

        search_type_rl.setOnClickListener(this);
        article_tv_btn.setOnClickListener(this);
        user_tv_btn.setOnClickListener(this);

        user_type_tv = (TextView) findViewById(R.id.user_type_tv);

        sex_text = (TextView) findViewById(R.id.sex_text);
        age_text = (TextView) findViewById(R.id.age_text);
        address_text = (TextView) findViewById(R.id.address_text);
        character_text = (TextView) findViewById(R.id.character_text);
        industry_text = (TextView) findViewById(R.id.industry_text);

        c_character_text = (TextView) findViewById(R.id.c_character_text);
        c_address_text = (TextView) findViewById(R.id.c_address_text);
        c_industry_text = (TextView) findViewById(R.id.c_industry_text);

    }


    private void setListener() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                int length = s1.length();
                // Any non-empty text throws away both result lists and reopens the tab panel and
                // the search-kind chooser, so old results vanish while typing. Clearing the field
                // only hides the chooser.
                if (length > 0) {
                    userData.clear();
                    userAdapter.notifyDataSetChanged();
                    articleData.clear();
                    articleAdapter.notifyDataSetChanged();
                    relativeLayout.setVisibility(View.VISIBLE);
                    search_type_rl.setVisibility(View.VISIBLE);
                } else {
                    search_type_rl.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over. The cursor returns to 0, which also lifts a -1 end
                // marker, and the list for the current searchType is emptied before the reload.
                lastId = 0;
                current = 0;
                switch (searchType) {
                    case 0:
                        articleData.clear();
                        articleAdapter.notifyDataSetChanged();
                        initData();
                        break;
                    case 1:
                        userData.clear();
                        userAdapter.notifyDataSetChanged();
                        initUserData();
                        break;
                    case 2:
                        articleData.clear();
                        articleAdapter.notifyDataSetChanged();
                        initCategoryArticleData();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps lastId, so the loader asks for the page after the last one
                // received. When lastId is -1, the loader only stops the spinner.
                switch (searchType) {
                    case 0:
                        initData();
                        break;
                    case 1:
                        initUserData();
                        break;
                    case 2:
                        initCategoryArticleData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.pay_activity_back_btn: // 返回
                    finish();
                    break;
                // 用户
                case R.id.sex_rl: // 性别
                    // Each filter row opens the picker overlay, and the number chooses the option
                    // array in setInfoMethod: 6 sex, 1 specialty, 2 location, 3 industry, 7 age.
                    setInfoMethod(6);
                    break;
                case R.id.character_rl: // 特长
                    setInfoMethod(1);
                    break;
                case R.id.address_rl: // 所在地
                    setInfoMethod(2);
                    break;
                case R.id.industry_rl: // 所属行业
                    setInfoMethod(3);
                    break;
                case R.id.age_rl: // 年龄
                    setInfoMethod(7);
                    break;

                // 切换
                case R.id.article_rl: // 文章
                    // Choosing the article tab hides every user-side panel. Choosing the user tab
                    // only shows the personal/company chooser and leaves the filter panels as they
                    // are.
                    article_rl.setSelected(true);
                    user_rl.setSelected(false);

                    article_type_ll.setVisibility(View.VISIBLE);
                    user_type_ll.setVisibility(View.GONE);
                    user_ll.setVisibility(View.GONE);
                    company_ll.setVisibility(View.GONE);
                    break;

                case R.id.user_rl: // 用户
                    article_rl.setSelected(false);
                    user_rl.setSelected(true);

                    user_type_ll.setVisibility(View.VISIBLE);

                    break;
                // 文章搜索
                case R.id.ar_01: // 资讯行业
                    // Shortcuts pass the server's category code, not the button's position. ar_05
                    // to ar_07 send 6, 7 and 8, so 5 is never sent from here.
                    fixationArticle(1);
                    break;
                case R.id.ar_02: // 队长风采
                    fixationArticle(2);
                    break;
                case R.id.ar_03: // 组队召集
                    fixationArticle(3);
                    break;
                case R.id.ar_04: // 赛事活动
                    fixationArticle(4);
                    break;
                case R.id.ar_05: // 交流分享
                    fixationArticle(6);
                    break;
                case R.id.ar_06: // 网页链接
                    fixationArticle(7);
                    break;
                case R.id.ar_07: // 投资人
                    fixationArticle(8);
                    break;
                case R.id.search_tv01: // 用户搜索
                    // The filter panel's search button starts a user search at page one without
                    // checking the field. An empty field sends an empty stringKey together with
                    // whichever filters are set.
                    searchType = 1;
                    lastId = 0;
                    current = 0;
                    relativeLayout.setVisibility(View.GONE);

                    userData.clear();
                    userAdapter.notifyDataSetChanged();
                    initUserData();
                    break;


                // 企业
                case R.id.c_character_rl: // 企业性质
                    // Company filter rows use picker types 8 to 10.
                    setInfoMethod(8);
                    break;
                case R.id.c_address_rl: // 公司所在地
                    setInfoMethod(9);
                    break;
                case R.id.c_industry_rl: // 所属行业
                    setInfoMethod(10);
                    break;
                case R.id.search_tv02: // 用户搜索
                    // Behaves the same as the personal panel's search button, so both panels start
                    // the same user request.
                    searchType = 1;
                    lastId = 0;
                    current = 0;
                    relativeLayout.setVisibility(View.GONE);

                    userData.clear();
                    userAdapter.notifyDataSetChanged();
                    initUserData();
                    break;

                // 搜索方式
                case R.id.user_type_ll: // 隐藏
                    // Tapping the chooser's backdrop dismisses it and moves the tab highlight back
                    // to articles, without changing searchType.
                    user_type_ll.setVisibility(View.GONE);

                    article_rl.setSelected(true);
                    user_rl.setSelected(false);
                    break;
                case R.id.self_tv: // 个人
                    // Picking personal or company only sets searchType and userType and shows the
                    // matching filter panel. No request is sent until a search button is pressed.
                    // userType goes out as "type" and stays 0 until one of these is chosen.
                    searchType = 1;
                    userType = 1;
                    user_ll.setVisibility(View.VISIBLE);
                    company_ll.setVisibility(View.GONE);
                    user_type_ll.setVisibility(View.GONE);
                    article_type_ll.setVisibility(View.GONE);
                    break;
                case R.id.company_tv: // 企业
                    searchType = 1;
                    userType = 2;
                    company_ll.setVisibility(View.VISIBLE);
                    user_ll.setVisibility(View.GONE);
                    user_type_ll.setVisibility(View.GONE);
                    article_type_ll.setVisibility(View.GONE);
                    break;
                case R.id.article_tv_btn: // 文章搜索
                    searchType = 0;
                    // searchType and stringKey are written before the empty check, so even a
                    // rejected press changes them, and a later pull uses the new values.
                    stringKey = editText.getText().toString();
                    if (!TextUtils.isEmpty(stringKey)) {
                        lastId = 0;
                        current = 0;
                        // The keyboard is closed only when a search actually starts.
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        relativeLayout.setVisibility(View.GONE);
                        userData.clear();
                        userAdapter.notifyDataSetChanged();
                        articleData.clear();
                        articleAdapter.notifyDataSetChanged();
                        initData();
                    } else {
                        Toast.makeText(this, R.string.qingshuruyaosousuodeneirong, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.user_tv_btn: // 用户搜索
                    // Works like the article button, but it clears both lists and loads users
                    // instead.
                    searchType = 1;
                    stringKey = editText.getText().toString();
                    if (!TextUtils.isEmpty(stringKey)) {
                        lastId = 0;
                        current = 0;
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        relativeLayout.setVisibility(View.GONE);
                        userData.clear();
                        userAdapter.notifyDataSetChanged();
                        articleData.clear();
                        articleAdapter.notifyDataSetChanged();
                        initUserData();
                    } else {
                        Toast.makeText(this, R.string.qingshuruyaosousuodeneirong, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.search_type_rl: // 隐藏搜索方式选择框
                    // Dismisses the chooser and the keyboard without starting a search.
                    editText.clearFocus();
                    search_type_rl.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    break;
            }
        }
    }

    /**
     * Starts a category listing, which ignores the typed keyword. It stores the code for the URL,
     * clears the article list and cursor, hides the tab panel and loads page one. For example,
     * ar_05 gives type 6, so initCategoryArticleData posts to ARTICLE_LIST_URL + "/0/6/0".
     */
    private void fixationArticle(int type) {
        this.type = type;
        // Mode 2 makes pull-down and pull-up call initCategoryArticleData with this type.
        searchType = 2;
        articleData.clear();
        lastId = 0;
        articleAdapter.notifyDataSetChanged();
        relativeLayout.setVisibility(View.GONE);
        initCategoryArticleData();
    }


    // 好友列表---用户点击好友列表处直接显示好友列表
    private void initFriendListData() {
        // Loads one friend-list page with no keyword or filters. It posts to the "/0/0/0" path
        // with a Gson-serialised RequestFriendsModel that carries size 15 and the cursor. Unlike
        // initUserData, a non-zero code leaves lastId unchanged, so the next pull repeats the same
        // request.
        if (lastId == -1) {
            // When there are no more pages, only the pull spinner is stopped, 300 ms later. No
            // request is made, so no onFinished callback would stop it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        // Attaching the user adapter makes the shared list show user rows, whatever it showed
        // before.
        mListView.setAdapter(userAdapter);
        RequestParams params = new RequestParams(
                NetConfig.SEARCH_FRIEND + "/0/0/0");

        RequestFriendsModel requestFriendsModel = new RequestFriendsModel();
        requestFriendsModel.setSize(15);
        requestFriendsModel.setLastId(lastId);

        Gson gson = new Gson();
        String body = gson.toJson(requestFriendsModel);
        params.addBodyParameter("body", body, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("lele", "initUserData01---result : " + result);
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
                // Code 0 marks success. The next cursor comes from data.lastId, and rows is an
                // array appended after the rows already shown.
                if (friendsModel.getCode() == 0) {
                    lastId = friendsModel.getData().getLastId();
                    List<FriendsModel.RowsBean> friendRows = Arrays.asList(friendsModel.getRows());
                    userData.addAll(friendRows);
                    userAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "好友列表 异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and failure, and stops the pull spinner half a second
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 500);
            }
        });

    }

    // 好友列表
    private void initUserData() {
        // Searches users with the keyword, userType and the filters that are set, and appends
        // pages of 15 to userData. It returns early once lastId is -1.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        mListView.setAdapter(userAdapter);

        // Re-read on every page, so editing the field between pulls changes the keyword partway
        // through the listing.
        stringKey = editText.getText().toString();

        if (TextUtils.isEmpty(stringKey)) {
            stringKey = "";
        }
        RequestParams params = new RequestParams(
                NetConfig.SEARCH_FRIEND);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", 15);
            jsonObject.put("lastId", lastId);
            jsonObject.put("type", userType);
            jsonObject.put("stringKey", stringKey);
            // Only picked filters are added. For example, with only the second sex option and the
            // fourth age band chosen, the body holds size, lastId, type and stringKey plus sex 2
            // and age 3.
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
                Log.d("lele", "initUserData---result : " + result);
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
                // A non-zero code sets lastId to -1. Later pull-ups then stop without calling the
                // server until a pull-down or a new search resets the cursor.
                if (friendsModel.getCode() == 0) {
                    lastId = friendsModel.getData().getLastId();
                    List<FriendsModel.RowsBean> friendRows = Arrays.asList(friendsModel.getRows());
                    userData.addAll(friendRows);
                    userAdapter.notifyDataSetChanged();
                } else {
                    lastId = -1;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves lastId unchanged, so the next pull-up retries the same
                // page.
                Log.d("lele", "搜索好友好友列表 异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 500);

            }
        });
    }


    // 文章列表
    private void initData() {
        // Keyword article search: it posts size 15, the cursor and the saved stringKey to
        // SEARCH_ARTICLE.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        Log.d("lele", "searchType : " + searchType);

        // Does nothing while a user search is active, which leaves the user list attached.
        if (searchType != 1) {
            mListView.setAdapter(articleAdapter);
            RequestParams params = new RequestParams(
                    NetConfig.SEARCH_ARTICLE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("size", 15);
                jsonObject.put("lastId", lastId);
                jsonObject.put("stringKey", stringKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("body", jsonObject.toString(), "application/json");

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("lele", "initData---result : " + result);
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);
                    // No response code is checked here. An empty rows array appends nothing and
                    // keeps lastId, so the next pull-up sends the same cursor again.
                    if (articleModel.getRows().length != 0) {
                        lastId = articleModel.getData().getLastId();
                        List<ArticleModel.RowsBean> articleRows = Arrays.asList(articleModel.getRows());
                        articleData.addAll(articleRows);
                        articleAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("lele", "搜索界面 异常 ：" + ex);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                }
            });
        }
    }


    // 查询文章列表 根据分类型
    private void initCategoryArticleData() {
        // Lists one category without a keyword. type goes into the URL path, and the body holds
        // only size and the cursor.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        if (searchType != 1) {
            mListView.setAdapter(articleAdapter);
            RequestParams params = new RequestParams(
                    NetConfig.ARTICLE_LIST_URL + "/0/" + type + "/0");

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
                    Log.d("lele", "initArticleData01---result : " + result);
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);
                    // Same paging rule as initData: lastId advances only when the page has rows.
                    if (articleModel.getRows().length != 0) {
                        lastId = articleModel.getData().getLastId();
                        List<ArticleModel.RowsBean> articleRows = Arrays.asList(articleModel.getRows());
                        articleData.addAll(articleRows);
                        articleAdapter.notifyDataSetChanged();
                    }
                }

                // Failures are not logged here, and the spinner still stops in onFinished.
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
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                }
            });
        }
    }


    /**
     * Opens the picker overlay for one filter. infoType chooses the option array, the list shows
     * it, and a tap stores the picked position in the matching field and label, then closes the
     * overlay. Each call installs new listeners that capture this call's infoType and arrays,
     * replacing the listeners from the previous call.
     */
    private void setInfoMethod(final int infoType) {
        final String[] characterS = getResources()
                .getStringArray(R.array.characterP);
        final String[] addressS = getResources().getStringArray(R.array.address);
        final String[] industeys = getResources().getStringArray(R.array.industryP);
        final String[] educations = getResources().getStringArray(R.array.education);
        final String[] nationalitys = getResources().getStringArray(R.array.nationality);
        // The sex and age options are fixed here rather than read from resources. What gets sent
        // is their position, after the sex shift in the click handler.
        final String[] sexs = {"男", "女"};
        final String[] ageBands = {"10岁--17岁", "18岁--21岁", "22岁--25岁", "26岁--30岁", "31岁--35岁",
                "36岁--40岁", "41岁--60岁", "61岁--100岁"};

        // 企业
        final String[] characterS_c = getResources()
                .getStringArray(R.array.character);
        // The company location options come from the same resource array as the personal ones.
        final String[] addressS_c = getResources().getStringArray(R.array.address);
        final String[] industeys_c = getResources().getStringArray(R.array.industryC);
        // choices is replaced on every call. An infoType outside 1 to 10 leaves it null.
        choices = null;
        if (infoType == 1) {
            choices = characterS;
        } else if (infoType == 2) {
            choices = addressS;
        } else if (infoType == 3) {
            choices = industeys;
        } else if (infoType == 4) {
            choices = educations;
        } else if (infoType == 5) {
            choices = nationalitys;
        } else if (infoType == 6) {
            choices = sexs;
        } else if (infoType == 7) {
            choices = ageBands;
        } else if (infoType == 8) {
            choices = characterS_c;
        } else if (infoType == 9) {
            choices = addressS_c;
        } else if (infoType == 10) {
            choices = industeys_c;
        }
        dialog_rl.setVisibility(View.VISIBLE);
        DialogListAdapter dialogListAdapter = new DialogListAdapter(choices);
        dialog_lv.setAdapter(dialogListAdapter);
        dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // which is the tapped position, and it indexes the same array that was handed to
                // the adapter for this infoType.
                if (infoType == 1) {
                    character_text.setText(characterS[which]);
                    characterInt = which;
                } else if (infoType == 2) {
                    address_text.setText(addressS[which]);
                    addressInt = which;
                } else if (infoType == 3) {
                    industry_text.setText(industeys[which]);
                    industeyInt = which;
                } else if (infoType == 4) {
                    education = which;
                } else if (infoType == 5) {
                    nationality = which;
                } else if (infoType == 6) {
                    sex_text.setText(sexs[which]);
                    // Shifted by one, so the first option stores 1 and the second stores 2.
                    sexInt = which + 1;
                } else if (infoType == 7) {

                    age_text.setText(ageBands[which]);

                    // The age band's position is sent as is: 0 for the first band up to 7 for the
                    // last.
                    ageInt = which;
                } else if (infoType == 8) {
                    c_character_text.setText(characterS_c[which]);
                    // Company picks write into the same fields as the personal specialty, location
                    // and industry filters. Whichever was picked last is sent under the character,
                    // address and industey keys.
                    characterInt = which;
                } else if (infoType == 9) {
                    c_address_text.setText(addressS_c[which]);
                    addressInt = which;
                } else if (infoType == 10) {
                    c_industry_text.setText(industeys_c[which]);
                    industeyInt = which;
                }
                // The overlay closes after each pick, so choosing another filter means opening it
                // again.
                dialog_rl.setVisibility(View.GONE);
            }
        });
        // Tapping outside the list closes the overlay and keeps the previous value.
        dialog_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_rl.setVisibility(View.GONE);
            }
        });
    }
}
