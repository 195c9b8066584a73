package obsavo.qyxing.cn.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import obsavo.qyxing.cn.Base.BaseFragmentNet;
import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.AroundFriendsActivty;
import obsavo.qyxing.cn.activity.ChatActivity;
import obsavo.qyxing.cn.activity.CycleRunActivity;
import obsavo.qyxing.cn.activity.SearchFriendActivity;
import obsavo.qyxing.cn.adapter.FriendsListViewAdapter;
import obsavo.qyxing.cn.helper.FriendsData;
import obsavo.qyxing.cn.modle.EventModel;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RequestFriendsModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.modle.Result;
import obsavo.qyxing.cn.myApplication.DemoApplication;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.MyStartLogin;
import obsavo.qyxing.cn.utils.SharedPreferencesUtil;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FriendsFragment extends BaseFragmentNet implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnLongClickListener {

    private Button backTopBtn;
    private ImageView addFriend;
    private TextView btnName;
    private PullToRefreshListView mListView;
    private List<FriendsModel.RowsBean> data;
    private RelativeLayout button1;
    private RelativeLayout button2;
    private RelativeLayout button3;
    private RelativeLayout button4;
    private RelativeLayout button5;
    private RelativeLayout button6;
    private RelativeLayout button7;
    private RelativeLayout button8;
    private List<RelativeLayout> buttons;
    private FriendsListViewAdapter adapter;
    private int lastId =0;             //请求数据时的lastid
    private int current ;           //请求数据时的current
    private int type;               //请求数据时的type
    private int validate = 0 ;      //请求数据的validate (0为好友，1为请求添加的好友)
    private int position;           //选中的是哪一页数据
    private ScrollView scrollView;
    private String[] btnNames = {"圈中好友", "我的家人", "我的同学", "我的同事", "公司类朋友", "合作伙伴", "我的客服", "请求添加"};
    private TextView aroundFriends;
    private TextView cycle_run;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        EventBus.getDefault().register(this);
        RelativeLayout backgroundLl =(RelativeLayout)view.findViewById(R.id.fragment_friends_rl);
        int color = SharedPreferencesUtil.getInt(getContext(),"color",0);
        setBackGroundRL(backgroundLl,color);

        backTopBtn=(Button)view.findViewById(R.id.fragment_friends_back_top);
        backTopBtn.setOnClickListener(this);
        mListView=(PullToRefreshListView)view.findViewById(R.id.fragment_friends_pull_to_list_view);
        aroundFriends = (TextView)view.findViewById(R.id.around_friends);
        aroundFriends.setOnClickListener(this);
        cycle_run = (TextView) view.findViewById(R.id.cycle_run);
        cycle_run.setOnClickListener(this);
        TextView empty = (TextView)view.findViewById(R.id.empty_view);
        mListView.setEmptyView(empty);
        addFriend=(ImageView)view.findViewById(R.id.fragment_friends_search);
        addFriend.setOnClickListener(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //一行代码搞定，调用android.view.LayoutInflater的inflate方法将布局导入
        View header = LayoutInflater.from(getContext()).inflate(R.layout.friends_include,mListView,false);
        header.setLayoutParams(layoutParams);
        ListView lv = mListView.getRefreshableView();
        lv.addHeaderView(header);
        ImageView headLL = (ImageView) header.findViewById(R.id.back_iv);
        ColorUtils.setFriendLlColor(headLL);
        btnName = (TextView) header.findViewById(R.id.friends_text_view);
        ColorUtils.setMyTextColor(btnName);
        RelativeLayout rlBack = (RelativeLayout) header.findViewById(R.id.rl_back);
        ColorUtils.setMyRlColor(rlBack);
        button1 = (RelativeLayout) header.findViewById(R.id.friends_btn_quanzhonghaoyou);
        buttons = new ArrayList<>();
        button2 = (RelativeLayout) header.findViewById(R.id.friends_btn_my_familys);
        button3 = (RelativeLayout) header.findViewById(R.id.friends_btn_myclassmate);
        button4 = (RelativeLayout) header.findViewById(R.id.friends_btn_mytongshi);
        button5 = (RelativeLayout) header.findViewById(R.id.friends_btn_company_friends);
        button6 = (RelativeLayout) header.findViewById(R.id.friends_btn_business_friends);
        button7 = (RelativeLayout) header.findViewById(R.id.friends_btn_mycompany);
        button8 = (RelativeLayout) header.findViewById(R.id.friends_btn_mykefu);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);
        buttons.add(button7);
        buttons.add(button8);
        buttons.add(button6);
        position = 0;
        buttons.get(position).setSelected(true);        //默认的第一个是选中的
        data = new ArrayList<>();
        FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
        rowsBean.setId(-1);
        data.add(rowsBean);
        adapter = new FriendsListViewAdapter(data, this, this);
        mListView.setAdapter(adapter);
        initData();
        return view;
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventModel eventModel){
        if(eventModel.getUpDataHome() == 1) {
            lastId = 0;
            current = 0;
            setData(lastId, current);
        }
    }
    private void initData() {
        int netWorktype = getNetworkType();
        if(netWorktype == 0 ){
            Toast.makeText(getContext(), "请连接网络", Toast.LENGTH_SHORT).show();
            try {
                FriendsData first = DemoApplication.getInstance().dbManager.findFirst(FriendsData.class);
                if(first != null) {
                    byte[] bytes = first.getBytes();
                    String result = new String(bytes);
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
                    mListView.onRefreshComplete();
                    if (friendsModel.getCode() == 0) {
                        List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
                        data.clear();
                        if (rows.size() != 0) {
                            data.addAll(rows);
                        } else {
                            FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                            rowsBean.setId(-1);
                            data.add(rowsBean);
                        }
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
            setType(0);
            validate = 0;
            setData(lastId, current);
            setListener();
        }
    }

    private void setData(int requestLastId, int current) {
        if (requestLastId == -1){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 300);
        }else{
            final int typeInt = getType();
            // Only a first page replaces the rows; a later page is appended to them.
            if (requestLastId == 0) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
            RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/friend/list/0/" +typeInt+"/0/" +validate);
            RequestFriendsModel requestFriendsModel = new RequestFriendsModel();
            requestFriendsModel.setSize(999);
            requestFriendsModel.setLastId(requestLastId);
            Gson gson = new Gson();
            String s = gson.toJson(requestFriendsModel);
            params.addBodyParameter("body",s,"application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("lele","result : " + result);
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    FriendsModel friendsModel = gson.fromJson(result, FriendsModel.class);
                    mListView.onRefreshComplete();
                    if (friendsModel.getCode() == 0) {
                        if(typeInt == 0 ){
                            FriendsData friendsData = new FriendsData();
                            friendsData.setBytes(result.getBytes());
                            try {
                                DemoApplication.getInstance().dbManager.delete(FriendsData.class);
                                x.getDb(DemoApplication.getInstance().daoConfig).save(friendsData);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        lastId = friendsModel.getData().getLastId();
                        List<FriendsModel.RowsBean> rows = Arrays.asList(friendsModel.getRows());
                        if (rows.size() != 0) {
                            data.addAll(rows);
                        } else {
                            FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                            rowsBean.setId(-1);
                            data.add(rowsBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        MyStartLogin.goLogin(getContext(),friendsModel.getCode());
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.d("lele","好友列表碎片 异常 ："+ ex);
                    mListView.onRefreshComplete();
                    FriendsModel.RowsBean rowsBean = new FriendsModel.RowsBean();
                    rowsBean.setId(-1);
                    data.add(rowsBean);
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onCancelled(CancelledException cex) { }
                @Override
                public void onFinished() { }
            });
        }
    }
    private void setListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                lastId = 0;
                current = 0;
                setData(lastId, current);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                current=current+1;
                setData(lastId, current);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            switch (v.getId()) {
                case R.id.fragment_friends_back_top:
                    mListView.getRefreshableView().smoothScrollToPosition(0);
                    break;
                case R.id.fragment_friends_search:
                    startActivity(new Intent(getContext(), SearchFriendActivity.class));
                    break;
                case R.id.cycle_run:
                    startActivity(new Intent(getContext(), CycleRunActivity.class));
                    break;
                case R.id.around_friends:
                    startActivity(new Intent(getContext(), AroundFriendsActivty.class));
                    break;
                case R.id.friends_btn_business_friends:                 //请求添加
                    if (getNetworkType() != 0) {
                        data.clear();
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 7);
                        }
                        position = 5;
                        btnName.setText(btnNames[7]);
                        lastId = 0;
                        current = 0;
                        setType(5);
                        validate = 1;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_quanzhonghaoyou:                  //圈中好友
                    if (getNetworkType() != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 0);
                        }
                        position = 0;
                        btnName.setText(btnNames[0]);
                        data.clear();
                        lastId = 0;
                        current = 0;
                        setType(0);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_my_familys:                       //我的家人
                    if (getNetworkType() != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 1);
                        }
                        position = 1;
                        btnName.setText(btnNames[1]);
                        data.clear();
                        lastId = 0;
                        current = 0;
                        setType(1);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_myclassmate:                      //我的同学
                    if (getNetworkType() != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 2);
                        }
                        position = 2;
                        btnName.setText(btnNames[2]);
                        data.clear();
                        lastId = 0;
                        current = 0;
                        setType(2);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_mytongshi:                        //我的同事
                    if (getNetworkType() != 0) {
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 3);
                        }
                        position = 3;
                        btnName.setText(btnNames[3]);
                        data.clear();
                        lastId = 0;
                        current = 0;
                        setType(3);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_company_friends:                  //公司类朋友
                    if (getNetworkType() != 0) {
                        data.clear();
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 4);
                        }
                        position = 4;
                        btnName.setText(btnNames[4]);
                        lastId = 0;
                        current = 0;
                        setType(4);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_mycompany:                      //合作伙伴
                    if (getNetworkType() != 0) {
                        data.clear();
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 5);
                        }
                        position = 6;
                        btnName.setText(btnNames[5]);
                        lastId = 0;
                        current = 0;
                        setType(5);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.friends_btn_mykefu:                           //我的客服
                    if (getNetworkType() != 0) {
                        data.clear();
                        for (int i = 0; i < buttons.size(); i++) {
                            buttons.get(i).setSelected(i == 6);
                        }
                        position = 7;
                        btnName.setText(btnNames[6]);
                        lastId = 0;
                        current = 0;
                        setType(6);
                        validate = 0;
                        setData(lastId, current);
                    }
                    break;
                case R.id.item_relative_layout:
                    int friendIndex = (int) v.getTag();
                    Toast.makeText(getContext(), "第" + friendIndex + "个好友被点击啦", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", data.get(friendIndex).getAbsId());
                    getContext().startActivity(intent);
                    break;
                case R.id.ensure_btn:
                    int acceptIndex = (int) v.getTag();
                    FriendsModel.RowsBean acceptRow = data.get(acceptIndex);
                    final int acceptId = acceptRow.getId();
                    final String[] friendList = {"圈中好友","我的家人","我的同学","我的同事","公司类朋友","合作伙伴","我的客服"};
                    Dialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle("选择分组")
                            .setItems(friendList, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ensureFriendRefuse(1, acceptId, which);

                                }
                            })
                            .create();
                    dialog.show();
                    break;
                case R.id.refuse_btn:
                    int refuseIndex = (int) v.getTag();
                    FriendsModel.RowsBean rowsBean = data.get(refuseIndex);
                    int id = rowsBean.getId();
                    ensureFriendRefuse(2, id, -1);
                    break;
            }
        }
    }
    private void ensureFriendRefuse(int answer, int id, int type) {
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/getviladata/"+answer+"/"+id+"/"+type);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result response = new Gson().fromJson(result, Result.class);
                if(response.getCode() == 0){
                    // The application context still shows the answer after the screen is left.
                    if(answer == 1 ) {
                        Toast.makeText(DemoApplication.applicationContext, "添加好友成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(DemoApplication.applicationContext,"拒绝成功",Toast.LENGTH_SHORT).show();
                    }
                    validate = 1 ;
                    setData(0,0);
                }else{
                    Toast.makeText(DemoApplication.applicationContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}
            @Override
            public void onCancelled(CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getContext(),"第"+position+"个条目被点击",Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onLongClick(View v) {
        final int friendIndex = (int) v.getTag();
        Dialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("删除好友")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delFriendMethod(friendIndex,getContext(),which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        dialog.show();
        return true;
    }
    private void delFriendMethod(int position ,Context parent,int which) {
        int id = data.get(position).getId();
        RequestParams params = new RequestParams("https://203.0.113.1/jrxc/api/user/friend/add/" + id + "/2/0");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                if (respondCodeModle.getCode() == 0) {
                    Toast.makeText(DemoApplication.applicationContext, "删除成功", Toast.LENGTH_SHORT).show();
                    validate = 0 ;
                    setData(0,0);
                } else if (respondCodeModle.getCode() != 0 && !"".equals(respondCodeModle.getMsg())) {
                    Toast.makeText(DemoApplication.applicationContext, "" + respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("lele", "删除好友接口异常 ：" + ex);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
