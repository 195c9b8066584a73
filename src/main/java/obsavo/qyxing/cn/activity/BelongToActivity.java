/*
 * Shows a pull-to-refresh list of rows fetched from NetConfig.FIRST_TITLE and hands one chosen id
 * and name back to the activity that started it. onCreate builds the views, and initNet loads data
 * and attaches the refresh listener only when getNetworkType reports a connection. A pick arrives
 * as an EventResultModel posted on EventBus and is handled on the main thread by enent. The back
 * key and the back button instead send id 0 with a fixed name. Every path goes through result,
 * which sets result code 1 and finishes; EventBus registration made in initView is undone in
 * onDestroy.
 */
package obsavo.qyxing.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.BelongToListViewAdapter;
import obsavo.qyxing.cn.modle.EventResultModel;
import obsavo.qyxing.cn.modle.TitleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
* 归属栏目界面
* */
public class BelongToActivity extends BaseActivityInfo01 implements View.OnClickListener{
    private PullToRefreshListView mListView;
    private TextView title;
    private Button backBtn;
    private BelongToListViewAdapter adapter;
    /**
     * The adapter was built on this exact list, and the code changes it only in place with addAll
     * and clear followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<TitleModel.RowsBean> rowsBeens;
    private RelativeLayout setBackground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_to);
        initView();
        initNet();
    }

    private void initView(){
        // Registered before any request runs and paired with unregister in onDestroy; an
        // EventResultModel posted while this screen is not registered never reaches enent.
        EventBus.getDefault().register(this);//注册eventbus

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.margin_top);
        initTitleBar(linearLayout);
        //背景颜色
        setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Reads the stored "color" int, or 0 when none is saved, and passes it to the base class's
        // setBackGroundRL.
        int color = SharedPreferencesUtil.getInt(this, "color", 0);
        setBackGroundRL(setBackground, color);
        RelativeLayout re = (RelativeLayout) findViewById(R.id.pinglun_incl);
        initTitleBarR(re);
        backBtn = (Button) findViewById(R.id.pay_activity_back_btn);
        backBtn.setOnClickListener(this);
        title = (TextView) findViewById(R.id.activity_title);
        title.setText(R.string.search_fenlei_tv);
        mListView = (PullToRefreshListView) findViewById(R.id.belong_to_pull_to_list_view);
        rowsBeens = new ArrayList<>();
        adapter = new BelongToListViewAdapter(rowsBeens);
        mListView.setAdapter(adapter);
    }

    // 返回键监听方式
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key result() finishes the screen and false is returned; any other key goes
        // to the superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result(0, "个人动态秀");
        }else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /*
    * 初始化网络设置
    * */
    private void initNet(){
        //获取网络状态
        int netWorkType = getNetworkType();
        // 0 means no active network: nothing is requested and no refresh listener is attached, so
        // pulling the list starts no load on this screen instance.
        if (netWorkType == 0){
            Toast.makeText(this, "请连接网络",Toast.LENGTH_SHORT).show();
        }else {
            initData();
            setData();
            setListener();
        }
    }

    private void initData(){
        RequestParams params = new RequestParams(NetConfig.FIRST_TITLE);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();

                // The raw JSON is mapped onto TitleModel; getCode is the status field the server
                // sent back.
                TitleModel model = gson.fromJson(result, TitleModel.class);
                int code = model.getCode();

                // Only code 0 appends rows; any other code leaves the list as it was. onFinished
                // ends the refresh indicator either way.
                if (code == 0){

                   List<TitleModel.RowsBean> rows =  model.getRows();

                    // Rows are appended, not swapped in; a pull-down clears the list before
                    // calling initData again, so a refresh shows only the new response.
                    rowsBeens.addAll(rows);

                    adapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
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
                // Called after success, error or cancel alike, which is what stops the refresh
                // spinner when onError and onCancelled do nothing.
                mListView.onRefreshComplete();
            }
        });


    }

    private void setData(){

    }
    private void setListener(){
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before the request empties the visible list at once,
                // while the new rows are still loading.
                if (rowsBeens != null){
                    rowsBeens.clear();
                    adapter.notifyDataSetChanged();
                }
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    //eventbus回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void enent(EventResultModel model){
        // The event's id and name go straight to result, which finishes the screen, so the first
        // event received closes it.
        int id = model.getId();
        String name = model.getName();
        result(id,name);
    }
    private void result(int id ,String name){
        Intent intent = new Intent();
        intent.putExtra("id",id);
        intent.putExtra("name",name);

        // Code 1 is used for a real pick and for back alike; the caller can tell them apart only
        // by the extras, where back sends id 0 and the fixed name.
        setResult(1,intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        if (v !=null){
            switch (v.getId()){
                case R.id.pay_activity_back_btn:
                    result(0, "个人动态秀");
                    finish();
                  break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep delivering events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);//解除eventbus
    }

}
