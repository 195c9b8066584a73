/*
 * Shows the user's collected articles in a pull-to-refresh list that is loaded page by page with a
 * lastId cursor. onCreate builds the views and then calls initNet. initNet starts the first load
 * and installs the refresh listeners only if a network is present. Each load posts a JSON body
 * holding a page size of 15 and the cursor. A successful response appends its rows to the shared
 * data list and moves the cursor forward. Pull-down resets the cursor and clears the list, and
 * pull-up fetches the next page. Tapping a row ends the activity and returns that row's id, title
 * and JSON form as the result.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import obsavo.qyxing.cn.adapter.CollectPullToRefreshAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 收藏
 */
public class CollectActivity extends BaseActivityInfo01 implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private Button backTop;
    private Button backBtn;
    private CollectPullToRefreshAdapter adapter;
    private List<ArticleModel.RowsBean> data;
    /**
     * Paging cursor sent as "lastId" in every request body. A value of 0 asks for the first page,
     * and each successful response replaces it with the server's data.lastId, so the next pull-up
     * continues after the last row received.
     */
    private int lastId;
    private TextView titletv;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initView();
        initNet();
    }

    /**
     * The data list created here is the same instance the adapter holds, so later appends and
     * clears only need notifyDataSetChanged.
     */
    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        int color = SharedPreferencesUtil.getInt(this,"color",0);
        setBackGroundRL(setBackground, color);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        data = new ArrayList<>();
        titletv = (TextView)findViewById(R.id.activity_title);
        titletv.setText("收藏");
        mListView = (PullToRefreshListView) findViewById(R.id.fragment_collect_list_pull_to_list_view);
        adapter = new CollectPullToRefreshAdapter(this, data);
        mListView.setAdapter(adapter);
        TextView emptyTextView = (TextView) findViewById(R.id.fragment_collection_empty_tv);
        // While data is empty, the list shows this text view instead of rows.
        mListView.setEmptyView(emptyTextView);
        backTop = (Button) findViewById(R.id.fragment_collect_list_back_top);
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);

        backTop.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    private void initNet() {
        int netWorkType = getNetworkType();
        // With no network, nothing is requested and setListener is never called, so the pull
        // gestures get no refresh listener.
        if (netWorkType == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            lastId = 0;
            current = 0;
            initData(lastId,current);
            setListener();
        }
    }

    private void initData(int pageLastId,int current) {
        RequestParams params = new RequestParams(NetConfig.COLLECT_URL_List + "/0");
        JSONObject jsonObject = new JSONObject();
        try {
            // The body always reads the field lastId. For example, after a first page that
            // returned data.lastId 87, the next pull-up posts {"size":15,"lastId":87}.
            jsonObject.put("size", 15);
            jsonObject.put("lastId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addBodyParameter("body", jsonObject.toString(), "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The date pattern tells Gson how to parse date strings into Date fields of the
                // model.
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                ArticleModel articleModel = gson.fromJson(result, ArticleModel.class);
                // The indicator is closed before the code is checked, so it also stops when the
                // server answers with an error code; onFinished closes it again.
                mListView.onRefreshComplete();
                // Any non-zero code leaves the list and cursor unchanged and shows nothing.
                if (articleModel.getCode() == 0) {
                    lastId = articleModel.getData().getLastId();
                    List<ArticleModel.RowsBean> rows = Arrays.asList(articleModel.getRows());
                    // Rows are appended rather than replacing the list, so the pages add up; only
                    // pull-down clears it.
                    data.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "加载收藏数据 异常 ：" + ex);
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

    private void setListener() {
        // BOTH enables pull-down to reload and pull-up to load more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                lastId = 0;
                current = 0;
                if (data != null) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                initData(lastId,current);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for more only after at least one row is shown, because an empty
                // list has no cursor to continue from.
                if (data != null && data.size() != 0) {
                    initData(lastId,current);
                }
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
                case R.id.fragment_collect_list_back_top:
                    mListView.getRefreshableView().smoothScrollToPosition(0);
                    break;
                case R.id.xiu_xiu_item_relativeLayout:
                    // The clicked view's tag must be an Integer index into data; any other tag
                    // type throws ClassCastException.
                    int position  = (int) v.getTag();
                    // The result reuses the launching intent, so it carries that intent's extras
                    // together with the ones added here.
                    Intent intent = getIntent();
                    intent.putExtra("id",data.get(position).getId());
                    intent.putExtra("title",data.get(position).getTitle());
                    Bundle bundle = new Bundle();
                    Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    // The whole row goes out as JSON under "rowsBean", the same key and form that
                    // CommentShowActivity parses back into ArticleModel.RowsBean.
                    String stringR = gson.toJson(data.get(position));
                    bundle.putString("rowsBean",stringR);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }


        }
    }
}
