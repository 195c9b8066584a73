package com.easemob.redpacketui.ui.a;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.easemob.redpacketsdk.bean.PageInfo;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class w extends com.easemob.redpacketui.ui.base.b implements PacketDetailCallback {

    public static w a(HashMap<String, Object> map, String msgDirect, String toNickName, String toAvatarUrl){

        w fragment = new w();

        Bundle bundle = new Bundle();

        RedPacketInfo redPacketInfo = (RedPacketInfo) map.get("head");
        PageInfo pageInfo = (PageInfo) map.get("page");
        ArrayList<RedPacketInfo> detailList  = (ArrayList<RedPacketInfo>)map.get("list");

        bundle.putParcelable("money_detail", redPacketInfo);
        bundle.putParcelable("page_info", pageInfo);
        bundle.putParcelableArrayList("detail_list", detailList);
        bundle.putString("msg_direct", msgDirect);
        bundle.putString("to_nickname" , toNickName);
        bundle.putString("to_avatar" , toAvatarUrl);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**当前第几页*/
    int k = 1;
    /**分页偏移量*/
    int l = 0;
    /**每页显示数量*/
    int m = 12;
    /**总页数*/
    int n = 0;

    /**红包详情头部信息*/
    RedPacketInfo f_4;

    /**领取记录列表*/
    private ArrayList<RedPacketInfo> g;
    /**消息方向*/
    private String h;
    /**对方昵称*/
    String p;
    /**对方头像地址*/
    String q;

    LinearLayoutManager i;
    /**列表适配器*/
    com.easemob.redpacketui.a.f j;

    /**是否正在加载更多*/
    boolean o;

    @Override
    protected View a() {
        return null;
    }

    @Override
    protected int b() {
        return R.layout.rp_fragment_group_packet_detail;
    }

    @Override
    protected void a(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null){
            f_4 = args.getParcelable("money_detail");
            g = args.getParcelableArrayList("detail_list");
            h = args.getString("msg_direct");
            p = args.getString("to_nickname");
            q = args.getString("to_avatar");
            PageInfo pageInfo = args.getParcelable("page_info");
            l = pageInfo != null? pageInfo.offset : 0;
            m = pageInfo != null? pageInfo.length : 12;

            f_4.toNickName = p;
            f_4.toAvatarUrl = q;
        }

        n = com.easemob.redpacketui.utils.f.a().a(f_4.totalCount);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.money_detail_list);
        recyclerView.setHasFixedSize(true);
        i = new LinearLayoutManager(e_2);
        recyclerView.setLayoutManager(i);

        j = new com.easemob.redpacketui.a.f(e_2, h);
        j.b(f_4);
        j.a(g);
        if(!TextUtils.isEmpty(f_4.myAmount) && k == n && f_4.groupMoneyType.equals("rand")){
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            j.a(info);
        }
        recyclerView.setAdapter(j);

        final PacketDetailPresenter presenter = new PacketDetailPresenter(e_2, this);
        recyclerView.addOnScrollListener(new x(this, presenter));

        recyclerView.addOnItemTouchListener(new com.easemob.redpacketui.callback.e(e_2, new y(this)));
    }

    @Override
    public void showDetailError(String code, String message) {
        b(message);
    }

    @Override
    public void showGroupPacketDetail(HashMap<String, Object> map, String toNickName, String toAvatarUrl, String avatarUrl) {
        ArrayList<RedPacketInfo> _list = (ArrayList<RedPacketInfo>) map.get("list");
        PageInfo pageInfo = (PageInfo) map.get("page");
        l = pageInfo.offset;
        m = pageInfo.length;

        if(!o){
            j.a(_list);
        }else{
            j.a(j.getItemCount()-1);
            j.a(_list);
        }
        o = false;

        if(!TextUtils.isEmpty(f_4.myAmount) && k == n && f_4.groupMoneyType.equals("rand")){
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            j.a(info);
        }
    }

    @Override
    public void showSinglePacketDetail(RedPacketInfo info) {

    }

}
