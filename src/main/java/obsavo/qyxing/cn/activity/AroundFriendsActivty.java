/*
 * Shows a pull-to-refresh list of recommended new friends, fetched page by page from a server.
 * initView builds the themed title bar and the list, then initData checks connectivity and, only
 * when a network is present, loads the first page and installs the refresh listener. Each page
 * request posts a JSON body with a page size of 15 and a lastId cursor, and successful rows are
 * appended to the data list that the adapter renders. Pulling down clears that list and restarts
 * from lastId 0, while pulling up sends the id of the last loaded row.
 */
package obsavo.qyxing.cn.activity;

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
import obsavo.qyxing.cn.adapter.SearchFriendsListViewAdapter;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RequestFriendsModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *  推荐新朋友列表
 *
 *
 */
public class AroundFriendsActivty extends BaseActivityInfo01 implements View.OnClickListener {

    /**
     * Every callback path in setData calls onRefreshComplete on this widget so its refresh
     * indicator gets closed.
     */
    private PullToRefreshListView pullToRefreshListView;

    private SearchFriendsListViewAdapter adapter;

    /**
     * Shared with the adapter and changed in place (appended or cleared), so the adapter keeps the
     * same reference and only needs notifyDataSetChanged.
     */
    private List<FriendsModel.RowsBean> data;

    private TextView articleTitle;
    private Button backBtn;
    /**
     * Cursor sent to the server: 0 for the first page, otherwise the id of the last row currently
     * shown.
     */
    private int lastId;
    /**
     * Page counter, reset on pull-down and incremented on pull-up.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_friends_activty);
        initView();
    }


    private void initView() {

        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Saved theme colour, falling back to 0 when none has been stored.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);

        articleTitle = (TextView) findViewById(R.id.activity_title);
        articleTitle.setText("推荐新朋友");

        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);

        data = new ArrayList<>();

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.activity_around_pull_to_list_view);

        TextView textView = (TextView) findViewById(R.id.empty_around);
        // The list shows this TextView whenever data holds no rows, for example before the first
        // response arrives.
        pullToRefreshListView.setEmptyView(textView);

        adapter = new SearchFriendsListViewAdapter(data);

        pullToRefreshListView.setAdapter(adapter);

        initData();


    }

    private void initData() {
        int netWorktype = getNetworkType();
        // A network type of 0 stops loading, and no refresh listener is installed either, so
        // pulling the list then does nothing.
        if (netWorktype == 0) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
        } else {
            lastId = 0;
            current = 0;
            setData(lastId, current);
            setListener();

        }


    }

    private void setData(int lastId, int current) {

        // Fixed endpoint with a trailing "0"; paging is carried by the lastId in the JSON body.
        RequestParams params = new RequestParams(NetConfig.RECOMMEND_FRIEND + "0");

        RequestFriendsModel requestFriendsModel = new RequestFriendsModel();

        requestFriendsModel.setSize(15);
        requestFriendsModel.setLastId(lastId);
        Gson gson = new Gson();
        String json = gson.toJson(requestFriendsModel);

        // The JSON goes out as a single body field named body with a JSON content type, not as
        // separate form fields.
        params.addBodyParameter("body", json, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);

                pullToRefreshListView.onRefreshComplete();

                // Code 0 means success; any other code shows the server's msg as a toast and
                // leaves the list unchanged.
                if (friendsModel.getCode() == 0) {
                    List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
                    // An empty page appends nothing but still notifies, so a pull-up at the end
                    // just leaves the list as it was.
                    if (rows.size() != 0) {

                        data.addAll(rows);

                    }

                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(AroundFriendsActivty.this, "" + friendsModel.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Failures are only logged; data keeps the pages that were already loaded.
                Log.d("lele", "好友列表碎片 异常 ：" + ex);

                pullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

                pullToRefreshListView.onRefreshComplete();

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the indicator is closed again
                // on each of those paths.
                pullToRefreshListView.onRefreshComplete();
            }
        });


    }
    private void setListener() {

        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);


        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                lastId = 0;
                current = 0;

                // Clearing before the request leaves the list empty, with the empty view showing,
                // until the fresh first page arrives.
                data.clear();
                adapter.notifyDataSetChanged();


                setData(lastId, current);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // nothing loaded yet: start from the beginning
                lastId = data.isEmpty() ? 0 : data.get(data.size() - 1).getId();
                // Example: with 15 rows loaded and the last one having id 42, lastId becomes 42
                // and the next request sends lastId 42 with size 15.
                current = (current + 1);

                setData(lastId, current);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Returns early on a null view so getId is never called on it.
        if (v == null){
            return;
        }
        switch (v.getId()) {

            case R.id.pay_activity_back_btn:

                // The back button closes this screen; clicks from any other view id are ignored.
                finish();
                break;

            default:
                break;
        }
    }

}
