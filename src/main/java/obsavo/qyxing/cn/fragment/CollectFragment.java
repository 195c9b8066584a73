/*
 * Shows the user's collected articles in a pull-to-refresh list and pages through them from the
 * server by a cursor. initView registers for events, then either fills the list from the cached
 * response when offline or requests the first page; both paths end in setListener. Each request
 * posts a page size of 15 and the stored lastId, appends the returned rows to data, and replaces
 * the single cached response. Pull-down and an EventBus event with upDataHome 1 both reset the
 * cursor and reload from the start, while pull-up continues from lastId. Tapping a row opens
 * ArticleInfoActivity with that row as JSON.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseFragment;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.adapter.CollectListViewAdapter;
import obsavo.qyxing.cn.helper.CollectData;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One onClick handles both the back-top button and row layouts with the id
 * xiu_xiu_item_relativeLayout.
 */
public class CollectFragment extends BaseFragment implements View.OnClickListener{
    private Button backTop;
    /****************
     * 下拉刷新控件
     *****************/
    private PullToRefreshListView mListView;

    /**
     * The same list instance is handed to CollectListViewAdapter, so it is cleared and appended in
     * place, each time followed by notifyDataSetChanged, rather than replaced.
     */
    private List<ArticleModel.RowsBean> data;

    /**
     * Cursor taken from the last successful response and sent back to fetch the next page; 0
     * requests the first page and -1 sends no request.
     */
    private int lastId;
    private CollectListViewAdapter adapter;
    /**
     * Page counter reset to 0 on every reload and raised by one on each pull-up; it is passed to
     * initData alongside lastId.
     */
    private int current;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        RelativeLayout backgroundLl = (RelativeLayout)view.findViewById(R.id.fragment_ranking_list_rl);
        // Background colour saved under the key "color", 0 when nothing is stored.
        int color = SharedPreferencesUtil.getInt(getContext(),"color",0);
        setBackGroundRL(backgroundLl,color);
        // Paired with unregister in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);
        data = new ArrayList<>();
        mListView = (PullToRefreshListView)view.findViewById(R.id.fragment_collect_list_pull_to_list_view);
        adapter = new CollectListViewAdapter(this,data);

        mListView.setAdapter(adapter);

        TextView emptyTextView = (TextView) view.findViewById(R.id.fragment_collection_empty_tv);
        mListView.setEmptyView(emptyTextView);

        backTop = (Button)view.findViewById(R.id.fragment_collect_list_back_top);
        backTop.setOnClickListener(this);

        int netWorkType = getNetworkType();
        // A network type of 0 is treated as offline. The cached response is shown, and the refresh
        // listener is set as well, so a pull reloads once a network is back.
        if (netWorkType == 0){
            Toast.makeText(getContext(),"请连接网络",Toast.LENGTH_SHORT).show();
            //读取缓存的收藏数据
            try {
                // The success path deletes every CollectData row before saving, so the first row
                // is the last page fetched online.
                CollectData first = DemoApplication.getInstance().dbManager.findFirst(CollectData.class);
                if (first != null){
                    data.clear();
                    byte[] bytes = first.getBytes();
                    // Decoded with the platform default charset, matching result.getBytes() when
                    // the page was saved.
                    String result = new String(bytes);
                    ArticleModel articleModel = MyGson.gson.fromJson(result, ArticleModel.class);
                    // Code 0 marks a usable response; otherwise the list stays empty and the empty
                    // text view shows.
                    if (articleModel.getCode() == 0){

                        // Restoring lastId lets a pull-up after reconnecting continue past the
                        // cached page.
                        lastId = articleModel.getData().getLastId();
                        List<ArticleModel.RowsBean> rows = Arrays.asList(articleModel.getRows());
                        data.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            setListener();
        }else {
            lastId = 0;
            current = 0;
            initData(lastId, current);

            setListener();
        }

        return view;
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel){
        // Only upDataHome 1 triggers a full reload; other values are ignored.
        if (eventModel.getUpDataHome() == 1){
            lastId = 0;
            current = 0;
            if (data != null){
                data.clear();
            }
            initData(lastId,current);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Posts a request for 15 rows after requestLastId and appends the rows to data.
     */
    private void initData(int requestLastId, int current) {
        // A lastId of -1 sends no request; the refresh indicator is still closed after 300 ms so
        // the pull finishes.
        if (requestLastId == -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
        }else {
            RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/collect/0");
            JSONObject jsonObject = new JSONObject();
            try {
                // Example: after a first page whose response carries lastId 42, a pull-up posts
                // {"size":15,"lastId":42}.
                jsonObject.put("size",15);
                jsonObject.put("lastId",requestLastId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON goes as a single body parameter named body with content type
            // application/json.
            params.addBodyParameter("body",jsonObject.toString(),"application/json");

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Closing the indicator before parsing means it stops even when the code is
                    // non-zero.
                    mListView.onRefreshComplete();
                    ArticleModel articleModel = MyGson.gson.fromJson(result, ArticleModel.class);

                    if (articleModel.getCode() == 0){

                        //保存到数据库中
                        CollectData collectData = new CollectData();
                        collectData.setBytes(result.getBytes());

                        try {
                            // Delete then save keeps at most one cached response; a DbException is
                            // only printed and the rows below are still shown.
                            DemoApplication.getInstance().dbManager.delete(CollectData.class);
                            x.getDb(DemoApplication.getInstance().daoConfig).save(collectData);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }

                        // The new cursor replaces lastId for the next pull-up; rows are appended,
                        // so each page lengthens the list.
                        lastId = articleModel.getData().getLastId();
                        List<ArticleModel.RowsBean> rows = Arrays.asList(articleModel.getRows());
                        data.addAll(rows);
                        adapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failure only stops the indicator; data and lastId keep their previous
                    // values.
                    mListView.onRefreshComplete();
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
    private void setListener() {
        // BOTH enables pull-down to reload and pull-up to load more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The cursor is reset and the list emptied before the request so old rows are not
                // mixed with the new first page.
                lastId = 0;
                current = 0;
                if (data != null){
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                initData(lastId,current);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up does nothing while the list is null or empty.
                if (data == null || data.size() == 0)
                    return;
                current = current + 1;
                initData(lastId,current);
            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v == null){
            return;
        }
        switch (v.getId()){
            case R.id.fragment_collect_list_back_top:
                //回到顶部
                mListView.getRefreshableView().smoothScrollToPosition(0);
                break;
            case R.id.xiu_xiu_item_relativeLayout:
                // The row view's tag must be an Integer holding its index in data, otherwise the
                // cast fails.
                int position = (int)v.getTag();
                Intent intent = new Intent(getContext(), ArticleInfoActivity.class);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The row is serialized with a new Gson and passed under the extra key rowsBean.
                String rowJson = gson.toJson(data.get(position));
                bundle.putString("rowsBean",rowJson);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
