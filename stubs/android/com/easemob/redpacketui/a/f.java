// Stand-in for the Easemob red packet UI's detail list adapter (the real SDK can't be had here).
package com.easemob.redpacketui.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Row 0 is the packet's head info, then one row per receiver. Item type 2 is the loading row,
 * 3 the closing note of a random-amount packet.
 */
public class f extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<RedPacketInfo> list = new ArrayList<>();

    /**
     * msgDirect is ignored in this stub, so rows look the same whichever way the message went.
     */
    public f(Context context, String msgDirect) {
        this.context = context;
    }

    public void b(RedPacketInfo head) {
        list.add(0, head);
        notifyItemInserted(0);
    }

    public void a(ArrayList<RedPacketInfo> infos) {
        int start = list.size();
        list.addAll(infos);
        notifyItemRangeInserted(start, infos.size());
    }

    public void a(RedPacketInfo info) {
        list.add(info);
        notifyItemInserted(list.size() - 1);
    }

    public void a(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same padded TextView here; rows differ only in the text
        // onBindViewHolder sets.
        TextView textView = new TextView(context);
        textView.setPadding(30, 20, 30, 20);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedPacketInfo info = list.get(position);
        String text;
        if (position == 0) {
            text = info.toNickName + "的红包\n共" + info.totalCount + "个"
                    + (TextUtils.isEmpty(info.myAmount) ? "" : "\n我领取了" + info.myAmount + "元");
        } else if (info.itemType == 2) {
            text = "加载中…";
        } else if (info.itemType == 3) {
            text = "拼手气红包，金额随机";
        } else {
            text = info.nickName + "  " + info.amount + "元";
        }
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
