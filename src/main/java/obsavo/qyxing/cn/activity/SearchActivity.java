/*
 * Searches articles by a typed keyword and shows the results in a pull-to-refresh list that pages
 * by the id of the last row shown. The search button, a pull-down and an EventBus event whose
 * getUpDataHome() is 1 each clear the shared data list and ask for the first page with lastId 0. A
 * pull-up asks for the rows after the last one shown. initData posts the keyword as JSON, and its
 * callback appends the parsed rows to data, which the adapter displays. The EventBus registration
 * in onCreate is paired with the unregistration in onDestroy.
 */
package obsavo.qyxing.cn.activity;

import android.content.Context;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.OnlyArticlePullToRefreshListViewAdapter;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * des：文章Fragment 下的搜索页
 */
public class SearchActivity extends BaseActivityInfo01 implements AdapterView.OnItemSelectedListener,TextWatcher {
    /**
     * relativeLayout, like conditionLl, is hidden when a search starts and shown again when text
     * is deleted while no results are listed.
     */
    private RelativeLayout relativeLayout,layout;
    private PullToRefreshListView mListView;
    private OnlyArticlePullToRefreshListViewAdapter adapter;
    /**
     * Page counter: reset to 0 by every fresh search and raised by one on each pull-up.
     */
    private int current;
    private EditText editText;
    /**
     * The adapter holds this same list object, so it must only be changed in place (clear, addAll)
     * and followed by notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    private List<ArticleModel.RowsBean> data;
    private Spinner spinner;
    /**
     * Set in onItemSelected from the spinner position; it starts at 1.
     */
    private int searchP=1;
    /**
     * Id of the last row already listed, sent so the server continues after it; 0 asks for the
     * first page.
     */
    private int lastId=0;
    private LinearLayout conditionLl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Paired with unregister in onDestroy so the bus stops delivering to this activity once it
        // is destroyed.
        EventBus.getDefault().register(this);
        // initView must run before setListener, because setListener uses editText and mListView,
        // which initView looks up.
        initView();
        setData();
        setListener();
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel) {
        // Any other value leaves the list untouched; 1 resets paging and reruns the search for
        // whatever text is in the box.
        if (eventModel.getUpDataHome() == 1) {
            lastId=0;
            current = 0;
            data.clear();
            adapter.notifyDataSetChanged();
            String editContent = editText.getText().toString();
            // With an empty box the list stays cleared and no request is sent.
            if (!TextUtils.isEmpty(editContent)) {
                initData(editContent, lastId, current);
            }
        }
    }
    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background colour saved under "color", 0 when nothing is stored.
        int color= SharedPreferencesUtil.getInt(this,"color",0);
        setBackGroundRL(setBackground,color);
        layout=(RelativeLayout)this.findViewById(R.id.activity_search_title);
        LinearLayout linearLayout=(LinearLayout)this.findViewById(R.id.margin_top);
        initTitleBar(linearLayout);       //初始化titleBar
        conditionLl=(LinearLayout)this.findViewById(R.id.search_ac_ll);
        data=new ArrayList<>();    //数据
        editText=(EditText)this.findViewById(R.id.search_edit_text);
        mListView = (PullToRefreshListView)this.findViewById(R.id.activity_search_pull_to_list_view);
        TextView empty=(TextView)findViewById(R.id.empty);
        mListView.setEmptyView(empty);
        adapter=new OnlyArticlePullToRefreshListViewAdapter(data);
        mListView.setAdapter(adapter);
        spinner=(Spinner)this.findViewById(R.id.article_search_ap);
        spinner.setOnItemSelectedListener(this);
        relativeLayout= (RelativeLayout) this.findViewById(R.id.rl);

    }
    //加载数据
    private void initData(String stringKey, int lastId, final int current) {
        // The request URL is SEARCH_URL with "0" appended.
        RequestParams requestParams=new RequestParams(NetConfig.SEARCH_URL + "0");
        JSONObject jsonObject=new JSONObject();
        try{
            // Each page holds at most 15 rows; lastId tells the server where the previous page
            // ended.
            jsonObject.put("size",15);
            jsonObject.put("lastId",lastId);
            jsonObject.put("stringKey",stringKey);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The JSON text travels as one body part named "body" with an application/json content
        // type.
        requestParams.addBodyParameter("body",jsonObject.toString(),"application/json");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Date fields in the response are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                Gson gson=new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                ArticleModel articleModel=gson.fromJson(result,ArticleModel.class);
                // An empty rows array means there is nothing more to load, so the list is left as
                // it is and a toast says loading is over.
                if (articleModel.getRows().length != 0) {
                    List<ArticleModel.RowsBean> rowsBeen= Arrays.asList(articleModel.getRows());
                    // Rows are appended to whatever data already holds. Pull-down, the search
                    // button and the event handler clear data first so a new search does not mix
                    // with old results.
                    data.addAll(rowsBeen);
                    adapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(SearchActivity.this,R.string.loadingOver,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele","搜索界面 异常 ："+ex);
                Toast.makeText(SearchActivity.this,"网络繁忙，请等一等",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // Runs after success, error and cancel alike, so the refresh indicator always closes.
                mListView.onRefreshComplete();
            }
        });

    }

    private void setData() {

    }

    private void setListener() {
        editText.addTextChangedListener(this);
        // BOTH turns on pull-down (restart) and pull-up (next page) together.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String editContent = editText.getText().toString();
                if (!TextUtils.isEmpty(editContent)) {
                    lastId = 0;
                    current = 0;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    initData(editContent, lastId, current);
                }else {
                    Toast.makeText(SearchActivity.this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    // No request is sent on this path, so onFinished never runs and the indicator
                    // has to be closed here.
                    mListView.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String editContent = editText.getText().toString();
                if (!TextUtils.isEmpty(editContent)) {
                    //列表为空时从头加载
                    lastId = data.isEmpty() ? 0 : data.get(data.size() - 1).getId();
                    current = current + 1;
                    initData(editContent, lastId, current);
                }else {
                    Toast.makeText(SearchActivity.this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    mListView.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Only the back and search button ids are handled; a click from any other view does nothing.
     */
    public void onClick(View view) {
        if(view!=null){
            switch (view.getId()){
                case R.id.pay_activity_back_btn://返回按钮被点击
                    finish();
                    break;
                case R.id.search_btn://搜索按钮被点击
                    String editContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(editContent)) {
                        lastId=0;
                        current = 0;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        //搜索时 先关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        //初始化查询
                        conditionLl.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.GONE);
                        initData(editContent, lastId, current);
                    } else {
                        Toast.makeText(this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        // Example: positions 0, 1 and 2 give 1, 2 and 3; position 3 gives 5 and position 4 gives
        // 6, so the value 4 is skipped.
        if(position<3){
            searchP=position+1;
        }else {
            searchP=position+2;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //监听输入框里的输入
        if (count == 0) {//当删除输入框里的字符时，进行该操作，具体操作看业务需求
            // The panels come back only while no results are listed, so deleting text over a
            // result list keeps the list in view.
            if (data.size() == 0) {
                conditionLl.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
