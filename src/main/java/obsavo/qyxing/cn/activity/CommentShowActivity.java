/*
 * Lists the comments of one article, which arrives as JSON in the "rowsBean" extra, and lets the
 * user rate it, post a comment, and like, send a flower to or follow a commenter. Comments load 15
 * at a time through a lastId cursor. A successful response appends rows to the shared data list
 * and stores the new cursor, and a cursor of -1 makes a load request nothing. The like, flower,
 * follow and send actions each clear the list and call init when they succeed. init checks the
 * network again and reloads from page 0. Rows are found through the Integer position stored in the
 * clicked view's tag.
 */
package obsavo.qyxing.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.AdapterCommentPull;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.CommentModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.ResultModel;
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

public class CommentShowActivity extends AppCompatActivity implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private AdapterCommentPull adapterCommentPull;
    private Button backBtn;
    /**
     * Parsed once in initView from the "rowsBean" extra. Its id goes into every comment, like and
     * flower URL, and its title goes into the heading.
     */
    private ArticleModel.RowsBean article;
    private EditText commentET;
    private Button sendBtn;
    /**
     * Holds the good, center and bad buttons in that order, so index 0, 1 and 2 in the selection
     * loops of onClick match those buttons.
     */
    private List<ImageView> imageViews;
    private ImageView good_iv, center_iv, bad_iv;
    private RelativeLayout setBackground;
    private List<CommentModel.RowsBean> data;
    /**
     * Cursor for the next page. It is set to 0 by init and updated only by successful list
     * responses.
     */
    private int lastId;
    private TextView articleTitle;
    /**
     * Rating sent with a comment: 1 good, 0 center, -1 bad. It starts at 0, so a comment sent
     * without choosing a rating goes out with the same value as the center choice.
     */
    private int cgrade = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun_show);
        initView();
        init();
    }

    private void initView() {
        setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        SharedPreferencesUtil.getInt(this, "color", 0);
        ColorUtils.setMyRlBackColor(setBackground);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);

        good_iv = (ImageView) findViewById(R.id.good_iv);
        center_iv = (ImageView) findViewById(R.id.center_iv);
        bad_iv = (ImageView) findViewById(R.id.bad_iv);

        good_iv.setOnClickListener(this);
        center_iv.setOnClickListener(this);
        bad_iv.setOnClickListener(this);

        imageViews = new ArrayList<>();
        imageViews.add(good_iv);
        imageViews.add(center_iv);
        imageViews.add(bad_iv);

        Intent intent = getIntent();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws. If the "rowsBean" key is missing, Gson returns null for a null string, article
        // stays null, and setData only closes the refresh indicator.
        String stringR = intent.getExtras().getString("rowsBean");
        article = MyGson.gson.fromJson(stringR, ArticleModel.RowsBean.class);
        articleTitle = (TextView) findViewById(R.id.activity_title);
        mListView = (PullToRefreshListView) findViewById(R.id.activity_comment_pull_to_list_view);
        commentET = (EditText) findViewById(R.id.ping_et);
        sendBtn = (Button) findViewById(R.id.ping_send_bto);
        sendBtn.setOnClickListener(this);
        ColorUtils.setMyCommentBtnBackColor(sendBtn);
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);
        data = new ArrayList<>();
        adapterCommentPull = new AdapterCommentPull(data, this);
        mListView.setAdapter(adapterCommentPull);

    }

    //判断用户网络状态：0 无网络，1 WiFi，2 移动网络
    public int getNetworkType() {
        // Any network type other than Wi-Fi or mobile, such as Ethernet, also yields 0, so it is
        // handled as no network.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which gives 0.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = 2;
        }
        return netType;
    }

    private void init() {
        int netType = getNetworkType();
        // Offline at this point, nothing is loaded and setListener is not called. init is called
        // again after each successful action, and each repeat call replaces the refresh listener.
        if (netType == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            lastId = 0;
            setData(lastId);
            setListener();
        }
    }

    private void setData(int lastId) {
        // -1 is handled as the end of the list: no request is made and the indicator closes after
        // 300 ms.
        if (lastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
            return;
        }
        // The indicator is closed here as well, so a pull never leaves the spinner running when
        // there is nothing to load.
        if (article == null || getNetworkType() == 0) {
            mListView.onRefreshComplete();
            return;
        }
        articleTitle.setText("评论--" + article.getTitle());
        // The article id is joined straight onto COMMENT_LIST, so that constant must already end
        // with whatever separator the path needs.
        RequestParams params = new RequestParams(NetConfig.COMMENT_LIST + article.getId());
        JSONObject object = new JSONObject();
        try {
            object.put("size", 15);
            // The parameter lastId is sent here, not the field. Pull-down passes 0, and pull-up
            // passes the stored cursor.
            object.put("lastId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("body", object.toString(), "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mListView.onRefreshComplete();
                CommentModel commentModel = MyGson.gson.fromJson(result, CommentModel.class);
                int code = commentModel.getCode();
                if (code == 0) {
                    try {
                        // The qualified name is needed because the parameter lastId shadows the
                        // field; without it, the new cursor would be written to the parameter and
                        // lost.
                        CommentShowActivity.this.lastId = commentModel.getData().getLastId();
                        data.addAll(Arrays.asList(commentModel.getRows()));
                        adapterCommentPull.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                } else {
                    // Every non-zero code is handed to MyStartLogin.goLogin with the code.
                    MyStartLogin.goLogin(CommentShowActivity.this, code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mListView.onRefreshComplete();
                Log.d("lele", "获取评论异常 : " + ex);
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

    private void setListener() {
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down clears the list first so that the page-0 rows replace it instead of
                // adding to it. The field cursor changes only when the response arrives.
                data.clear();
                adapterCommentPull.notifyDataSetChanged();
                setData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the stored cursor, so once it is -1 pulling up only closes the
                // indicator.
                setData(lastId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.pay_activity_back_btn:
                    finish();
                    break;
                case R.id.good_iv:
                    // Selects exactly one of the three rating buttons by index and deselects the
                    // other two.
                    for (int i = 0; i < 3; i++) {
                        imageViews.get(i).setSelected(i == 0 ? true : false);
                    }
                    cgrade = 1;
                    // The preset text replaces whatever the user had typed in the box.
                    commentET.setText("好评！");
                    break;
                case R.id.center_iv:
                    for (int i = 0; i < 3; i++) {
                        imageViews.get(i).setSelected(i == 1 ? true : false);
                    }
                    cgrade = 0;
                    commentET.setText("中评！");
                    break;
                case R.id.bad_iv:
                    for (int i = 0; i < 3; i++) {
                        imageViews.get(i).setSelected(i == 2 ? true : false);
                    }
                    cgrade = -1;
                    commentET.setText("差评！");
                    break;
                case R.id.ping_send_bto:
                    sendComment();
                    break;
                case R.id.item_dianzan_ll:
                    // The item views must carry their row position as an Integer tag; the same
                    // holds for the flower and follow cases below.
                    int dianzanPo = (int) v.getTag();
                    CommentModel.RowsBean dianzanRowsBean = data.get(dianzanPo);
                    // Operation 1 is always passed from here.
                    dianzanM(this, article.getId(), dianzanRowsBean.getId(), 1);
                    break;
                case R.id.item_songhua_ll:
                    int songhuaPo = (int) v.getTag();
                    CommentModel.RowsBean songhuaRowsBean = data.get(songhuaPo);
                    sendFlore(this, article.getId(), songhuaRowsBean.getId());
                    break;
                case R.id.item_guanzhu_ll:
                    int guanzhuPo = (int) v.getTag();
                    CommentModel.RowsBean followRowsBean = data.get(guanzhuPo);
                    // The follow target is the comment's author (cuser), not the comment itself.
                    following(this, followRowsBean.getCuser().getId(), 1);
                    break;
            }
        }
    }

    /**
     * Sends a GET to ARTICLE_DIANZAN_URL/articleId/commentId/operation; for example, article 12,
     * comment 5 and operation 1 give ".../12/5/1". Success clears the list and reloads it through
     * init so the changed counts show. Any non-zero code shows the "已经点过赞啦" toast and then goes to
     * MyStartLogin.goLogin.
     */
    public void dianzanM(final Context context, int articleId, int commentId, int operation) {
        RequestParams params = new RequestParams(NetConfig.ARTICLE_DIANZAN_URL + "/"
                + articleId + "/" + commentId + "/" + operation);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResultModel resultModel = MyGson.gson.fromJson(result, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                    data.clear();
                    adapterCommentPull.notifyDataSetChanged();
                    init();
                } else {
                    Toast.makeText(context, "已经点过赞啦", Toast.LENGTH_SHORT).show();
                    MyStartLogin.goLogin(context, code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "点赞异常 ：" + ex);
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
     * Same URL shape as dianzanM with a fixed last segment of 1. Code 107 shows the server's msg,
     * any other non-zero code goes to MyStartLogin.goLoginOrShowMsg, and success clears the list
     * and reloads it.
     */
    public void sendFlore(final Context context, int articleId, int commentId) {
        RequestParams params = new RequestParams(NetConfig.ARTICLE_SEND_FLORE_URL + "/"
                + articleId + "/" + commentId + "/" + 1);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResultModel resultModel = MyGson.gson.fromJson(result, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, "送了一朵花", Toast.LENGTH_SHORT).show();
                    data.clear();
                    adapterCommentPull.notifyDataSetChanged();
                    init();
                } else if (code == 107) {
                    Toast.makeText(context, "" + resultModel.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    MyStartLogin.goLoginOrShowMsg(context, code, resultModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "送花异常 ：" + ex);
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
     * Sends a GET to FOLLOWING_URL/uid/option. Success clears and reloads the list, and any
     * non-zero code shows the "您已经关注过了" toast and then goes to MyStartLogin.goLogin.
     */
    public void following(final Context context, int uid, int option) {
        RequestParams params = new RequestParams(NetConfig.FOLLOWING_URL + "/"
                + uid + "/" + option);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResultModel resultModel = MyGson.gson.fromJson(result, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    data.clear();
                    adapterCommentPull.notifyDataSetChanged();
                    init();
                } else {
                    Toast.makeText(context, "您已经关注过了", Toast.LENGTH_SHORT).show();
                    MyStartLogin.goLogin(context, code);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "关注好友异常 ：" + ex);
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
     * 发送评论接口
     */
    private void sendComment() {
        String comment = commentET.getText().toString();
        // Empty text sends nothing. Text made only of spaces is not empty and is sent.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "请输入评论", Toast.LENGTH_SHORT).show();
        } else {
            int articleId = article.getId();
            RequestParams params = new RequestParams(NetConfig.SEND_COMMENT + articleId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", comment);
                // The body pairs the typed text with the current rating, for example
                // {"content":"好评！","cgrade":1} after tapping the good button.
                jsonObject.put("cgrade", cgrade);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.addBodyParameter("body", jsonObject.toString(), "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    RespondCodeModle modle = gson.fromJson(result, RespondCodeModle.class);
                    // Any non-zero code leaves the list, rating and input box untouched and shows
                    // nothing.
                    if (modle.getCode() == 0) {

                        //通过inflater获取toast的布局文件
                        View layout = getLayoutInflater().inflate(R.layout.layout_toast,
                                null, false);
                        // The toast uses the application context and the inflated custom layout,
                        // so it shows the text "发送成功" on the themed background set by ColorUtils.
                        Toast toast = new Toast(getApplicationContext());
                        TextView toastText = (TextView) layout.findViewById(R.id.toast_text);
                        toastText.setText("发送成功");
                        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.toast_rl);
                        ColorUtils.setToastBg(relativeLayout);
                        //设置toast显示的位置
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        //设置显示时间
                        toast.setDuration(Toast.LENGTH_SHORT);
                        //设置显示的布局
                        toast.setView(layout);
                        //显示toast
                        toast.show();

                        // After a post: clear the rows, unselect the ratings and go back to the
                        // default rating, empty the box, reload from page 0, then hide the keyboard.
                        data.clear();
                        adapterCommentPull.notifyDataSetChanged();

                        for (int i = 0; i < 3; i++) {
                            imageViews.get(i).setSelected(false);
                        }
                        cgrade = 0;
                        commentET.setText("");
                        // init sets the cursor back to 0 and reloads the first page, so the new
                        // comment shows up in the emptied list.
                        init();
                        //隐藏软键盘
                        InputMethodManager methodManager =((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

                        methodManager.hideSoftInputFromWindow(commentET.getWindowToken(), 0) ;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("ex", "发送评论异常 ：" + ex);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

}
