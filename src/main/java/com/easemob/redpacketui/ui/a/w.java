/*
 * Shows the detail of a group red packet: a header record plus a paged list of claim records in a
 * RecyclerView. The static factory a(HashMap, ...) copies the "head", "page" and "list" entries of
 * a result map and three strings into the fragment arguments. a(View, Bundle) reads them back,
 * seeds the paging fields and fills the adapter j. A PacketDetailPresenter, built with this
 * fragment as its PacketDetailCallback, is handed to the scroll listener x. Later pages come back
 * through showGroupPacketDetail, which appends them and clears the flag o.
 */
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

    /**
     * The map must hold a RedPacketInfo under "head", a PageInfo under "page" and an ArrayList of
     * RedPacketInfo under "list". Values of other types fail the casts with ClassCastException,
     * and a missing key puts null into the bundle.
     */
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
    RedPacketInfo headInfo;

    /**领取记录列表*/
    private ArrayList<RedPacketInfo> detailList;
    /**消息方向*/
    private String msgDirect;
    /**对方昵称*/
    String toNickName;
    /**对方头像地址*/
    String toAvatarUrl;

    LinearLayoutManager layoutManager;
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
            headInfo = args.getParcelable("money_detail");
            detailList = args.getParcelableArrayList("detail_list");
            msgDirect = args.getString("msg_direct");
            toNickName = args.getString("to_nickname");
            toAvatarUrl = args.getString("to_avatar");
            PageInfo pageInfo = args.getParcelable("page_info");
            // Without page info, the offset starts at 0 and the page length at 12, the same values
            // the fields are declared with.
            l = pageInfo != null? pageInfo.offset : 0;
            m = pageInfo != null? pageInfo.length : 12;

            headInfo.toNickName = toNickName;
            headInfo.toAvatarUrl = toAvatarUrl;
        }

        // The page count n is derived from headInfo.totalCount through the utility, so headInfo
        // must be set by this point; n is compared with the current page k below.
        n = com.easemob.redpacketui.utils.f.a().a(headInfo.totalCount);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.money_detail_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(e_2);
        recyclerView.setLayoutManager(layoutManager);

        j = new com.easemob.redpacketui.a.f(e_2, msgDirect);
        j.b(headInfo);
        j.a(detailList);
        // A final item with itemType 3 is added only when the user's own amount is non-empty, k
        // equals n and the money type is "rand". For example, with k = 1 and n = 1 the item is
        // added on first display, while with n = 2 it is not added here.
        if(!TextUtils.isEmpty(headInfo.myAmount) && k == n && headInfo.groupMoneyType.equals("rand")){
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            j.a(info);
        }
        recyclerView.setAdapter(j);

        // The presenter reports back through this fragment's PacketDetailCallback methods and is
        // shared with the scroll listener x, which also receives the fragment.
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
        ArrayList<RedPacketInfo> list = (ArrayList<RedPacketInfo>) map.get("list");
        PageInfo pageInfo = (PageInfo) map.get("page");
        // The offset and length from the response replace the stored paging values, so the map
        // must contain a "page" entry.
        l = pageInfo.offset;
        m = pageInfo.length;

        // When o is true, j.a is first called with the last adapter position before the new page
        // is added; for example, with 13 items that position is 12.
        if(!o){
            j.a(list);
        }else{
            j.a(j.getItemCount()-1);
            j.a(list);
        }
        // o is cleared after every delivered page, so the next response is handled as a plain
        // append unless o is set again.
        o = false;

        // This repeats the end-of-list check from setup, so the itemType 3 item follows the newly
        // appended page once k equals n.
        if(!TextUtils.isEmpty(headInfo.myAmount) && k == n && headInfo.groupMoneyType.equals("rand")){
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 3;
            j.a(info);
        }
    }

    @Override
    public void showSinglePacketDetail(RedPacketInfo info) {

    }

}
