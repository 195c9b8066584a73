/*
 * Shows one article that arrives as JSON in the launching intent. It fills a list header with the
 * date, author, category, title and score panel, and lists the article's body blocks below it; a
 * per-article request then refreshes the reaction flags and counts. The like, flower, follow and
 * collect icons each send a GET request and, on success, change their selected state and the
 * matching int field. Those int fields are the shared state that chooses the next request's URL
 * suffix. Leaving with the back key or the back button stores the list's scroll position in the
 * local database, and the next open of the same article restores it.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.ArticleBodyAdapter;
import obsavo.qyxing.cn.helper.ArticleCurrent;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.SingleArticle;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ArticleInfoActivity extends BaseActivityInfo01 implements View.OnClickListener {

    /**
     * Article parsed from the intent. In initView, `article` is set to this same object, so a
     * change made through either field is seen through the other.
     */
    private ArticleModel.RowsBean rowsBean;
    /**
     * Article id, copied once in initView and appended to the single-article request URL.
     */
    private int id;
    private TextView articleType;
    private TextView articleTitle;
    /**
     * Backing list shared with the adapter. setData appends the body blocks to it and then
     * notifies the adapter.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeens;
    private ArticleBodyAdapter adapter;
    private Button backBtn;
    private Button taolunBtn;

    private ArticleModel.RowsBean article;
    private ImageView dianzan;
    private ImageView sendFlore;
    private ImageView follow;
    private ImageView collect;
    private Button enterComment;
    private ListView articleListView;
    private List<ArticleModel.RowsBean> rowsBeens;
    private ImageView zhuanfa;
    private View headView;
    private TextView creatDate;//创建时间
    private TextView userName;//作者姓名
    private TextView ar_title;//主题标题
    private RelativeLayout layout;
    private TextView guanggao_tv;
    private TextView blue_tv;
    private TextView red_tv;
    /**
     * Reaction flags, where 1 means active. setData seeds them from the intent copy and the
     * single-article response overwrites them. The toggle methods read them to pick the "/1" or
     * "/2" URL variant and flip them after a successful response.
     */
    private int isFollowing;
    private int isBring;
    private int isCollect;
    private int isFolwer;
    private LinearLayout point_ll;
    private RelativeLayout setBackground;


    /**
     * Delivered on the main thread because of ThreadMode.MainThread, and only while the activity
     * is registered, from onCreate until onDestroy. Only events whose update flag is 1 copy blue
     * and red into the shared article, which is what the comment screen later receives.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel){
        if (eventModel.getUpdateRAndB() == 1){//更新比分
            article.setBlueNum(eventModel.getBlue());
            article.setRedNum(eventModel.getRed());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. initNet depends on both the views
        // and the rowsBean that initView prepares, so this order has to hold.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        // Registration here is matched by the unregister in onDestroy; without it onEvent never
        // fires.
        EventBus.getDefault().register(this);
        initView();
        initNet();
    }

    private void initView() {
        setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // The stored "color" preference, defaulting to 0, is passed to the base class to tint the
        // background layout.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground,color);

        Intent intent = getIntent();
        // Expects a "rowsBean" string extra holding the article JSON. Any date fields in it must
        // match the pattern configured below, or Gson cannot parse them.
        String stringR = intent.getExtras().getString("rowsBean");
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd HH:mm:ss") // 时间转化为特定格式
                .create();
        rowsBean = gson.fromJson(stringR, ArticleModel.RowsBean.class);


        id = rowsBean.getId();
        article = rowsBean;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        zhuanfa = (ImageView) findViewById(R.id.incl_zhuanfa);
        // The share icon is hidden, even though its click listener is still set below.
        zhuanfa.setVisibility(View.INVISIBLE);
        articleTitle = (TextView) findViewById(R.id.activity_title);
        zhuanfa.setOnClickListener(this);


        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);

        taolunBtn = (Button) findViewById(R.id.enter_taolun_btn);

        enterComment = (Button) findViewById(R.id.enter_comment_activity_btn);
        dianzan = (ImageView) findViewById(R.id.dianzan);
        sendFlore = (ImageView) findViewById(R.id.songhua);
        follow = (ImageView) findViewById(R.id.follow_pl);
        collect = (ImageView) findViewById(R.id.shoucang_pl);


        taolunBtn.setOnClickListener(this);
        enterComment.setOnClickListener(this);
        dianzan.setOnClickListener(this);
        sendFlore.setOnClickListener(this);
        follow.setOnClickListener(this);
        collect.setOnClickListener(this);
        rowsBeens = new ArrayList<ArticleModel.RowsBean>();

        articleListView = (ListView) findViewById(R.id.article_list_view);
        // The header is inflated without a parent and added before setAdapter. On older Android
        // versions, ListView only accepts header views added before an adapter is set.
        headView = LayoutInflater.from(this).inflate(R.layout.item_article_head_view, null, false);
        creatDate = (TextView) headView.findViewById(R.id.date_time);
        ar_title = (TextView) headView.findViewById(R.id.ar_title);
        guanggao_tv = (TextView) headView.findViewById(R.id.guanggao_tv);
        userName = (TextView) headView.findViewById(R.id.user_name);

        point_ll = (LinearLayout) headView.findViewById(R.id.point_ll);
        red_tv = (TextView) headView.findViewById(R.id.red_tv);
        blue_tv = (TextView) headView.findViewById(R.id.blue_tv);




        articleType = (TextView) headView.findViewById(R.id.article_type);




        //头部可以点击的部分，设置一个监听
        userName.setOnClickListener(this);

        articleListView.addHeaderView(headView);
        bodyObjBeens = new ArrayList<>();

        // The adapter keeps a reference to bodyObjBeens, so anything added to that list appears
        // after notifyDataSetChanged.
        adapter = new ArticleBodyAdapter(bodyObjBeens);

        articleListView.setAdapter(adapter);

    }


    private void initNet() {

        // A network type of 0 is taken to mean no connection. The only effect is a toast;
        // rendering and the request still go ahead.
        int type = getNetworkType();
        if(type==0){
            //检测到无网连接，弹出提示
            Toast.makeText(this,"请连接网络",Toast.LENGTH_SHORT).show();
        }
        // Renders the intent copy right away. singleArticleData then refreshes the flags and
        // counts asynchronously when its response arrives.
        setData(rowsBean);
        singleArticleData();
        setListener();
    }

    private void singleArticleData() {
        // The article id is appended directly to the base URL, so for id 42 the request goes to
        // SINGLE_ARTCLE_G followed by "42".
        RequestParams params = new RequestParams(NetConfig.SINGLE_ARTCLE_G + id);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss") // 时间转化为特定格式
                        .create();
                SingleArticle singleArticle = gson.fromJson(result, SingleArticle.class);
                // A code of 0 means success; any other code is ignored. The error, cancel and
                // finish callbacks are empty, so a failed request leaves the state that setData
                // already rendered.
                if (singleArticle.getCode() == 0){
                    ArticleModel.RowsBean rowsBean = singleArticle.getData();

                    // The icon is only ever switched to selected here. A flag of 0 updates the
                    // field but leaves the icon as setData left it.
                    isBring = rowsBean.getIsBring();
                    if (isBring == 1){
                        dianzan.setSelected(true);
                    }

                    isFollowing = rowsBean.getIsFollow();
                    if (isFollowing == 1){
                        follow.setSelected(true);
                    }

                    isCollect = rowsBean.getIsCollect();
                    if (isCollect == 1){
                        collect.setSelected(true);
                    }


                    isFolwer = rowsBean.getIsFlower();
                    if (isFolwer == 1){
                        sendFlore.setSelected(true);
                    }



                    // Fresh counts are written into the shared article, so the comment and
                    // discussion screens opened later receive them.
                    article.setRedNum(rowsBean.getRedNum());
                    article.setBlueNum(rowsBean.getBlueNum());
                }

            }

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

    private void setData(ArticleModel.RowsBean rowsBean) {

        if (rowsBean != null) {
            if (rowsBean.getCreation() != null) {
                Date creation = rowsBean.getCreation();
                // Formats the date as year, month and day, each followed by its Chinese unit
                // character, with month and day padded to two digits.
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日");
                creatDate.setText("" + myFmt.format(creation));
            }
            int isHavePoint = rowsBean.getIsHavePoint();
            int discuss = rowsBean.getDiscuss();
            //  1 有讨论
            if (isHavePoint == 1 || discuss == 1) {
                taolunBtn.setVisibility(View.VISIBLE);
            }
            if (rowsBean.getAuthor() != null) {
                // The author line uses the nickname, or the mobile number when the nickname is
                // empty. If both are empty, the text stays as it is in the layout.
                if (!"".equals(rowsBean.getAuthor().getNickname())) {
                    userName.setText("作者：" + rowsBean.getAuthor().getNickname());
                } else {
                    if (!"".equals(rowsBean.getAuthor().getMobile())) {
                        userName.setText("作者：" + rowsBean.getAuthor().getMobile());
                    }
                }
            }
            // The red/blue score panel appears only for discussion articles and shows the
            // getRed/getBlue strings. Any other value hides it completely (GONE).
            if (discuss == 1) {
                point_ll.setVisibility(View.VISIBLE);
                red_tv.setText(rowsBean.getRed());
                blue_tv.setText(rowsBean.getBlue());
            } else {
                point_ll.setVisibility(View.GONE);
            }

            String cidName = rowsBean.getCidName();
            // A null or empty category falls back to a fixed default label before the checks
            // below.
            if (TextUtils.isEmpty(cidName)) {
                cidName = "今日推荐秀";
            }
            // The ad badge is shown only when this check matches. The category text is set the
            // same way in both branches; only the badge visibility differs.
            if ("头条广告".endsWith(cidName)) {
                articleType.setText("" + cidName);
                guanggao_tv.setVisibility(View.VISIBLE);
            } else {
                guanggao_tv.setVisibility(View.GONE);
                articleType.setText("" + cidName);
            }

            // The title goes both to the title bar and to the list header, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(rowsBean.getTitle())) {
                articleTitle.setText(rowsBean.getTitle());
                ar_title.setText(rowsBean.getTitle());
            }

            // Seeds the toggle flags from the intent copy, so taps made before the server response
            // arrives already choose a URL variant.
            isBring = rowsBean.getIsBring();
            if (isBring == 1){
                dianzan.setSelected(true);
            }

            isFollowing = rowsBean.getIsFollow();
            if (isFollowing == 1){
                follow.setSelected(true);
            }

            isCollect = rowsBean.getIsCollect();
            if (isCollect == 1){
                collect.setSelected(true);
            }


            isFolwer = rowsBean.getIsFlower();
            if (isFolwer == 1){
                sendFlore.setSelected(true);
            }


            // A null or empty body skips both filling the list and restoring the scroll position.
            // The position is restored only after the adapter has been notified, so the saved row
            // index refers to rows that exist.
            if (rowsBean!= null && rowsBean.getBody()!=null &&rowsBean.getBody().length != 0){
            List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen = Arrays.asList(rowsBean.getBody());
            bodyObjBeens.addAll(bodyObjBeen);
            adapter.notifyDataSetChanged();
                /**
                 * 设置位置
                 */
                setScroll();


            }
        }

    }

    /**
     * Restores the saved scroll position. recordM deletes every row before saving, so only one
     * ArticleCurrent row is ever kept. The position is restored only when that row belongs to this
     * article and its position is not 0. For example, saved id 42, position 3 and y -200 leads to
     * setSelectionFromTop(3, -200). A database error is printed and treated as having nothing
     * saved.
     */
    private void setScroll() {

        // This local id hides the field of the same name. It takes its value from the shared
        // article.
        int id = article.getId();
        ArticleCurrent first = null;
        try {
            first = DemoApplication.getInstance().dbManager.findFirst(ArticleCurrent.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (first != null) {
            int savedArticleId = first.getArticleId();
            if (id == savedArticleId) {//数据相同，则进行
                if (first.getFirstVisiblePosition() != 0) {
                    articleListView.setSelectionFromTop(first.getFirstVisiblePosition(), first.getY());
                }
            }
        }


    }

    private void setListener() {


    }




    @Override
    public void onClick(View view) {
        // Sends each clicked view to its action by id. The header's author name is included
        // because initView registered it on the header view.
        switch (view.getId()) {

            case R.id.dianzan:
                dianzanMethod();
                break;
            case R.id.songhua:
                sendFloreMethod();
                break;
            case R.id.follow_pl:
                followingMethod();
                break;
            case R.id.shoucang_pl:
                collectMethod();
                break;
            case R.id.enter_comment_activity_btn:
                Intent commentIntent = new Intent(this,CommentShowActivity.class);
                Bundle b = new Bundle();
                // Passes the shared article to the comment screen as JSON under the same
                // "rowsBean" key that this activity reads in initView.
                b.putString("rowsBean",MyGson.gson.toJson(article));
                commentIntent.putExtras(b);
                startActivity(commentIntent);
                break;
            case R.id.enter_taolun_btn://讨论按钮的点击事件
                Intent intent = new Intent(this, ChatActivity.class);
                // Login state is read from preferences, and false is assumed when it has never
                // been stored.
                boolean loginState = SharedPreferencesUtil.getBoolean(this, "loginState", false);
                if (loginState){
                    if (rowsBean != null){
                        // The chat screen's display name is the title, or the author's nickname
                        // when the title is empty, or the mobile number when both are empty.
                        if (!"".equals(rowsBean.getTitle())){
                            intent.putExtra("userName", rowsBean.getTitle());
                        }else{
                            if (!"".equals(rowsBean.getAuthor().getNickname())){
                                intent.putExtra("userName",rowsBean.getAuthor().getNickname());
                            }else{
                                intent.putExtra("userName",rowsBean.getAuthor().getMobile());
                            }
                        }
                        intent.putExtra("discuss",rowsBean.getDiscuss());
                        intent.putExtra("bludNum", rowsBean.getBlueNum());
                        intent.putExtra("redNum", rowsBean.getRedNum());
                        intent.putExtra("articleId", rowsBean.getId());
                        String chatroomid = rowsBean.getChatroomid();
                        // An empty chatroom id breaks out of the switch at this point, so
                        // startActivity below is never reached and no chat screen opens.
                        if ("".equals(chatroomid)) {
                            break;
                        }
                        intent.putExtra("userId", chatroomid);
                        // Together with the chatroom id, chat type 3 tells ChatActivity which kind
                        // of conversation to open.
                        intent.putExtra("chatType", 3);
                    }
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"请登陆",Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivity(i);
                    finish();
                }

                break;
            case R.id.pay_activity_back_btn:
                // The back button takes the same path as the hardware back key: save the position,
                // then finish.
                recordM();
                break;
            case R.id.user_name:

                // Opens the author's page with the author's numeric id, the string id, role and
                // sex as extras. Nothing happens when rowsBean is null.
                Intent i = new Intent();
                if (rowsBean != null) {
                    i.setClass(this, CompanyActivity.class);
                    int adId = rowsBean.getAuthor().getId();
                    i.putExtra("id", adId);
                    String uId = rowsBean.getAuthor().getAbsId();
                    i.putExtra("userId", uId);
                    int role = rowsBean.getAuthor().getRole();
                    i.putExtra("role", role);
                    int sex = rowsBean.getAuthor().getSex();
                    i.putExtra("sex",sex);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the list position, then always finishes, even when article is null or the database
     * write fails. The offset y is top minus height; for example, top 0 and height 1200 store
     * -1200. setScroll later passes that value as the offset to setSelectionFromTop. Deleting
     * before saving keeps exactly one row.
     */
    private void recordM() {
        if (article != null) {
            int firstVisiblePosition = articleListView.getFirstVisiblePosition();
            int height = articleListView.getHeight();
            int top = articleListView.getTop();
            int y = top - height;//offset
            Log.d("lele", "firstVisiblePosition : " + firstVisiblePosition + " 偏移量 : " + y);

            ArticleCurrent articleCurrent = new ArticleCurrent();
            articleCurrent.setArticleId(article.getId());
            articleCurrent.setFirstVisiblePosition(firstVisiblePosition);
            articleCurrent.setY(y);
            try {
                DemoApplication.getInstance().dbManager.delete(ArticleCurrent.class);
                DemoApplication.getInstance().dbManager.save(articleCurrent);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also finish the
        // activity; recordM does that after saving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recordM();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Initialises ShareSDK on every call and uses the one shareText as the title link, body text,
     * URL, comment and site URL. Only the site name comes from the app_name resource.
     */
    private void showShare(String shareText) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("分享");
// titleUrl是标题的网络链接
        oks.setTitleUrl(shareText);
// text是分享文本
        oks.setText(shareText);
// url
        oks.setUrl(shareText);
// comment是对这条分享的评论
        oks.setComment(shareText);
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareText);

// 启动分享GUI
        oks.show(this);
    }



    /**
     * Follows or unfollows the article's author. The suffix is "/1" when not following and "/2"
     * otherwise, so author 7 who is not yet followed gives FOLLOWING_URL + "/7/1". The flag is
     * checked again when the response arrives, to pick the message and new state.
     */
    private void followingMethod() {


        if (article != null) {
            int userId = article.getAuthor().getId();
            RequestParams params;
            if (isFollowing == 0) {//没启动关注，则进入关注的地址
                params = new RequestParams(NetConfig.FOLLOWING_URL + "/" + userId + "/1");
            } else {
                params = new RequestParams(NetConfig.FOLLOWING_URL + "/" + userId + "/2");
            }

            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    Gson gson = new Gson();
                    RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                    if (modle.getCode() == 0) {
                        if (isFollowing == 0) {
                            Toast.makeText(ArticleInfoActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                            follow.setSelected(true);
                            isFollowing = 1;
                        } else {
                            Toast.makeText(ArticleInfoActivity.this, "取消关注", Toast.LENGTH_SHORT).show();
                            follow.setSelected(false);
                            isFollowing = 0;
                        }

                        updateArticleList();

                    }else{
                        // A non-zero code is handed to MyStartLogin together with the server
                        // message; that helper decides between opening login and showing the
                        // message.
                        MyStartLogin.goLoginOrShowMsg(ArticleInfoActivity.this,modle.getCode(),modle.getMsg());
                    }

                }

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

    }


    /**
     * Same toggle pattern as following, but keyed by the article id instead of the author id. For
     * example, article 42 not yet collected requests ARTICLE_CLICK_COLLECT_URL + "/42/1".
     */
    private void collectMethod() {
        if (article != null) {
            int articleId = article.getId();
            RequestParams params;
            if (isCollect == 0) {//没启动收藏，则进入收藏的地址
                params = new RequestParams(NetConfig.ARTICLE_CLICK_COLLECT_URL + "/" + articleId + "/1");
            } else {
                params = new RequestParams(NetConfig.ARTICLE_CLICK_COLLECT_URL + "/" + articleId + "/2");
            }
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    Gson gson = new Gson();
                    RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                    if (modle.getCode() == 0) {
                        if (isCollect == 0) {
                            Toast.makeText(ArticleInfoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            collect.setSelected(true);
                            isCollect = 1;

                        } else {
                            Toast.makeText(ArticleInfoActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            collect.setSelected(false);
                            isCollect = 0;

                        }
                        updateArticleList();
                    }else{
                        MyStartLogin.goLoginOrShowMsg(ArticleInfoActivity.this,modle.getCode(),modle.getMsg());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Of all the toggles, only collect logs request errors; the others fail
                    // silently.
                    Log.d("lele", "收藏 点击异常 ： " + ex);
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

    private void ivSetVisible(ImageView collect) {




    }


    /**
     * Sending a flower always uses the "/0/1" variant and there is no undo. Success marks the icon
     * as selected but leaves isFolwer unchanged.
     */
    private void sendFloreMethod() {

        if (article != null) {
            int articleId = article.getId();
            RequestParams params = new RequestParams(NetConfig.ARTICLE_SEND_FLORE_URL + "/" + articleId + "/0/1");
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    Gson gson = new Gson();
                    RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                    if (modle.getCode() == 0) {
                        Toast.makeText(ArticleInfoActivity.this, "您送了1朵花给对方", Toast.LENGTH_SHORT).show();
                        sendFlore.setSelected(true);

                        updateArticleList();
                    }else{
                        MyStartLogin.goLoginOrShowMsg(ArticleInfoActivity.this,modle.getCode(),modle.getMsg());
                    }
                }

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

    }


    /**
     * Like toggles between "/0/1" and "/0/2" based on isBring, and flips the flag and the icon
     * only after a response with code 0.
     */
    private void dianzanMethod() {
        if (article != null) {
            int articleId = article.getId();
            RequestParams params;
            if (isBring == 0) {//没启动点赞，则进入点赞的地址
                params = new RequestParams(NetConfig.ARTICLE_DIANZAN_URL + "/" + articleId + "/0/1");
            } else {
                params = new RequestParams(NetConfig.ARTICLE_DIANZAN_URL + "/" + articleId + "/0/2");
            }
            x.http().get(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    Gson gson = new Gson();
                    RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                    if (modle.getCode() == 0) {
                        if (isBring == 0) {
                            Toast.makeText(ArticleInfoActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                            dianzan.setSelected(true);
                            isBring = 1;
                        } else {
                            Toast.makeText(ArticleInfoActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                            dianzan.setSelected(false);
                            isBring = 0;
                        }

                        updateArticleList();
                    }else{
                        MyStartLogin.goLoginOrShowMsg(ArticleInfoActivity.this,modle.getCode(),modle.getMsg());
                    }

                }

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
    }

    private void updateArticleList() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so EventBus stops delivering
        // onEvent to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
