/*
 * Searches friends by a typed keyword and lists them in a pull-to-refresh list that pages by the
 * id of the last row shown. Filter spinners and two sex check boxes sit beside the search box:
 * each spinner listener stores its selected position in its own int field, and the peopleSp choice
 * also switches which address layout is shown. initData posts the keyword, lastId, a page size of
 * 20 and, while a box is checked, sexI; its callback appends rows to the shared data list. The
 * search button and a pull-down clear data and start again at lastId 0, while a pull-up continues
 * after the last row's id.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import obsavo.qyxing.cn.Base.BaseActivityInfo01;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.adapter.SearchFriendsListViewAdapter;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * des：好友列表碎片 下的搜索页
 */
public class SearchFriendActivity extends BaseActivityInfo01 implements TextWatcher {
    /**
     * Hidden when a search starts; shown again when text is deleted while no results are listed.
     */
    private RelativeLayout relativeLayout;
    private PullToRefreshListView mListView;
    private SearchFriendsListViewAdapter adapter;
    /**
     * Page counter: reset to 0 by each fresh search and raised by one on each pull-up.
     */
    private int current;
    private EditText editText;
    /**
     * The adapter holds this same list object, so it is only cleared or appended to in place,
     * always followed by notifyDataSetChanged.
     */
    private List<FriendsModel.RowsBean> data;
    private Spinner peopleSp;//评测等级
    private Spinner ageSp;//年龄设置
    private Spinner addressP;//省市自治区
    private Spinner addressC;//市
    private Spinner professionP;//行业从事
    private Spinner industryP;
    private Spinner industryC;
    private Spinner characterC;//性格行业
    private CheckBox manC;
    private CheckBox womanC;
    private RelativeLayout layout;
    /**
     * Shown when peopleSp is at position 0, hidden at position 1.
     */
    private LinearLayout mLl;//（省市区三级联动）
    /**
     * The reverse of mLl: shown at peopleSp position 1, hidden at position 0.
     */
    private LinearLayout cLl;//市级别的选择（只需要两级）
    private LinearLayout peopleLl;
    /**
     * Id of the last listed row; 0 asks for the first page.
     */
    private int lastId=0;
    /**
     * This field and the seven below each hold the raw position of their spinner, starting at 0.
     */
    private int popleClass=0;//评级等级
    private int ageInterval=0;//年龄区间
    private int addressPI=0;//地址
    private int addressCI=0;//地址市级别
    private int professionPI=0;//从事
    private int characterCI=0;//性格特点
    private int industryPI=0;//行业
    private int industryCI=0;//行业二级分类
    /**
     * 0 while no box is checked, 1 for the man box and 2 for the woman box.
     */
    private int sexI=0;//性别
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // initView must run first, since setListener attaches listeners to the views it looks up.
        initView();
        setData();
        setListener();
    }

    private void initView() {
        RelativeLayout setBackground = (RelativeLayout) findViewById(R.id.background_rl);
        // Background colour saved under "color", 0 when nothing is stored.
        int color= SharedPreferencesUtil.getInt(this,"color",0);
        setBackGroundRL(setBackground,color);
        layout=(RelativeLayout)this.findViewById(R.id.activity_search_title);
        LinearLayout linearLayout=(LinearLayout)this.findViewById(R.id.margin_top);
        initTitleBar(linearLayout);       //初始化titleBar
        data=new ArrayList<>();    //数据
        editText=(EditText)this.findViewById(R.id.search_edit_text);
        mListView = (PullToRefreshListView)this.findViewById(R.id.activity_search_pull_to_list_view);
        TextView empty=(TextView)findViewById(R.id.empty);
        mListView.setEmptyView(empty);
        adapter=new SearchFriendsListViewAdapter(data);
        mListView.setAdapter(adapter);
        //搜索条件的布局
        peopleLl=(LinearLayout)this.findViewById(R.id.search_friends_ll);
        mLl=(LinearLayout)this.findViewById(R.id.p_ll);
        cLl=(LinearLayout)this.findViewById(R.id.c_ll);
        relativeLayout= (RelativeLayout) this.findViewById(R.id.rl);
        //人物的筛选条件
        peopleSp=(Spinner) this.findViewById(R.id.people_search_ap);
        ageSp=(Spinner) this.findViewById(R.id.age_ap);
        addressP=(Spinner) this.findViewById(R.id.address_ap);
        addressC=(Spinner) this.findViewById(R.id.address_ap01);
        professionP=(Spinner) this.findViewById(R.id.profession_ap);
        industryP=(Spinner) this.findViewById(R.id.industry_ap);
        characterC=(Spinner) this.findViewById(R.id.character_ap);
        industryC=(Spinner) this.findViewById(R.id.industry_ap01);
        manC=(CheckBox)this.findViewById(R.id.man_c);
        womanC=(CheckBox)this.findViewById(R.id.woman_c);
    }
    //加载数据
    private void initData(String stringKey, int lastId, final int current) {
        // Posts to NetConfig.SEARCH_FRIEND.
        RequestParams requestParams=new RequestParams(NetConfig.SEARCH_FRIEND);
        JSONObject jsonObject=new JSONObject();
        try{
            // At most 20 rows per page; lastId marks where the previous page ended.
            jsonObject.put("size",20);
            jsonObject.put("lastId",lastId);
            jsonObject.put("stringKey",stringKey);
            // The sex filter is sent only while one of its boxes is checked.
            if (sexI != 0) {
                jsonObject.put("sex",sexI);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The JSON text is sent as one body part named "body" with an application/json content
        // type.
        requestParams.addBodyParameter("body",jsonObject.toString(),"application/json");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Date fields in the response are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                Gson gson=new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                FriendsModel friendsModel=gson.fromJson(result, FriendsModel.class);
                // Only code 0 adds rows; any other code leaves the list as it is and shows the
                // loading-over toast.
                if(friendsModel.getCode()==0){
                    List<FriendsModel.RowsBean> rowsBeen= Arrays.asList(friendsModel.getRows());
                    // Appending means callers that start over must clear data first, as pull-down
                    // and the search button do.
                    data.addAll(rowsBeen);
                    adapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(SearchFriendActivity.this,R.string.loadingOver,Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele","好友列表碎片 异常 ："+ex);
                Toast.makeText(SearchFriendActivity.this,"网络繁忙，请等一等",Toast.LENGTH_SHORT).show();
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
        // The two boxes act as a single choice: checking one unchecks the other. Unchecking the
        // box that is set clears sexI.
        manC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sexI=1;
                    womanC.setChecked(false);
                }else if (sexI == 1){
                    sexI=0;
                }
            }
        });
        womanC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sexI=2;
                    manC.setChecked(false);
                }else if (sexI == 2){
                    sexI=0;
                }
            }
        });
        peopleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                String t=(String) parent.getItemAtPosition(position);
                // Positions past 1 change neither layout, so whichever was shown before stays
                // visible.
                if(position==0){
                    mLl.setVisibility(View.VISIBLE);
                    cLl.setVisibility(View.GONE);
                }else if(position==1){
                    mLl.setVisibility(View.GONE);
                    cLl.setVisibility(View.VISIBLE);
                }
                // Stored for every position, including those that do not switch layouts.
                popleClass=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ageSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Like the listeners below, this one only stores the position; nothing else reacts
                // to the selection.
                ageInterval=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addressP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                addressPI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addressC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                addressCI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        professionP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                professionPI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        industryP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                industryPI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        industryC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                industryCI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        characterC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                characterCI=position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // BOTH turns on pull-down (restart) and pull-up (next page) together.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String editContent = editText.getText().toString();
                if (!TextUtils.isEmpty(editContent)) {
                    lastId=0;
                    current = 0;
                    data.clear();
                    adapter.notifyDataSetChanged();
                    initData(editContent, lastId, current);
                }else{
                    Toast.makeText(SearchFriendActivity.this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    // No request is sent on this path, so onFinished never runs and the indicator
                    // must be closed here.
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
                }else{
                    Toast.makeText(SearchFriendActivity.this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    mListView.onRefreshComplete();
                }
            }
        });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted, so 0 means the edit only removed text.
        if (count == 0) {//当删除输入框里的字符时，进行该操作，具体操作看业务需求
            // The filter panel comes back only when the list is empty, so deleting text over
            // existing results keeps them on screen.
            if (data.size() == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    /**
     * Handles the back and search buttons by id; a click from any other view falls through and
     * does nothing.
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
                        // A new search starts from the first page, with only its own rows.
                        lastId=0;
                        current = 0;
                        data.clear();
                        adapter.notifyDataSetChanged();
                        //搜索时 先关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A zero flag hides the keyboard whether it was opened by the user or by
                        // code.
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        //初始化查询
                        relativeLayout.setVisibility(View.GONE);
                        initData(editContent, lastId, current);
                    } else {
                        Toast.makeText(this,R.string.qingshuruyaosousuodeneirong,Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
