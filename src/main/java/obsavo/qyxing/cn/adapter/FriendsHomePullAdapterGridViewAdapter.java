/*
 * Binds at most the first three entries of a friend list into grid cells, each showing an avatar,
 * a name, a sex state and a level icon. getView reuses a cached ViewHolder and loads the avatar
 * with Glide from an absolute or server-relative path. It also sets an avatar tap that opens
 * CompanyActivity with the friend's role, id, sex and absId. getCount caps the cells at three and
 * getView checks the same bound, so longer lists are cut off.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SetLevelIv;

/**
 * 朋友首页 上拉加载的适配器  的里面套用的 “可能认识的朋友”的适配器
 */

public class FriendsHomePullAdapterGridViewAdapter extends BaseAdapter{

    private View.OnClickListener mOnClickListener;
    /**
     * Held as passed; getCount treats null as empty.
     */
    private List<FriendsModel.RowsBean> friendRowsBeen;


    public FriendsHomePullAdapterGridViewAdapter(List<FriendsModel.RowsBean> friendRowsBeen, View.OnClickListener mOnClickListener) {
        this.friendRowsBeen = friendRowsBeen;
        this.mOnClickListener = mOnClickListener;
    }

    public FriendsHomePullAdapterGridViewAdapter(List<FriendsModel.RowsBean> friendRowsBeen) {
        this.friendRowsBeen = friendRowsBeen;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and the grid shows at most the first three friends.
        return friendRowsBeen == null ? 0 : Math.min(friendRowsBeen.size(), 3);
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed: every position gets null here and 0 from getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pull_adapter_grid_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Each bind creates one Intent, which that cell's click listener captures and fills only
        // when tapped.
        final Intent intent = new Intent();
        // Repeats the three-cell cap as a guard, so only positions 0 to 2 are bound.
        if (friendRowsBeen != null && friendRowsBeen.size() != 0 && position < 3) {
            if (!TextUtils.isEmpty(friendRowsBeen.get(position).getHeadUrl())) {
                String headUrl;
                // Paths starting with "http" are used as they are; others get
                // NetConfig.HEAD_RES_URL in front, so "u/1.png" becomes NetConfig.HEAD_RES_URL
                // followed by "u/1.png".
                boolean isAbsolute = friendRowsBeen.get(position).getHeadUrl().startsWith("http");
                if (!isAbsolute) {
                    headUrl = NetConfig.HEAD_RES_URL + friendRowsBeen.get(position).getHeadUrl();
                } else {
                    headUrl = friendRowsBeen.get(position).getHeadUrl();
                }
                // An out-of-memory error while loading is logged and the cell keeps its current
                // image; other throwables pass through.
                try {
                    Glide.with(parent.getContext())
                            .load(headUrl)
                            .placeholder(R.drawable.logio_gray)
                            .error(R.drawable.logio_gray)
                            .into(holder.userIcon);
                } catch (OutOfMemoryError e) {
                    System.out.println("这里内存溢出啦+推荐新朋友");
                }
            } else {
                try {
                    // Without a head URL, the gray logo is loaded explicitly, replacing any avatar
                    // left on a recycled cell.
                    Glide.with(parent.getContext())
                            .load(R.drawable.logio_gray)
                            .into(holder.userIcon);
                } catch (OutOfMemoryError e) {
                    System.out.println("这里内存溢出啦+推荐新朋友");
                }
            }

            // Sex code 2 selects the sex icon and other values clear it, which resets reused
            // cells.
            int sex = friendRowsBeen.get(position).getSex();
            if(sex == 2) {
                holder.userSex.setSelected(true);
            } else {
                holder.userSex.setSelected(false);
            }
            SetLevelIv.setLevelImage(parent.getContext(), friendRowsBeen.get(position).getVipLevel(), holder.xiu_xiu_zuan);

            // The nickname is used first, then the mobile number; if both are empty, the name view
            // is not set.
            if (!TextUtils.isEmpty(friendRowsBeen.get(position).getNickname())) {
                holder.userName.setText(friendRowsBeen.get(position).getNickname());
            } else {
                if (!TextUtils.isEmpty(friendRowsBeen.get(position).getMobile())) {
                    holder.userName.setText(friendRowsBeen.get(position).getMobile());
                }
            }
            // 头像的点击事件
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again at tap time through the captured position, so these
                    // checks guard against it having become empty since the bind; the extras go
                    // out under the keys role, id, sex and userId.
                    if (friendRowsBeen != null && friendRowsBeen.size() != 0 && friendRowsBeen.get(position) != null) {
                        intent.setClass(parent.getContext(), CompanyActivity.class);
                        int role = friendRowsBeen.get(position).getRole();
                        intent.putExtra("role", role);
                        int id = friendRowsBeen.get(position).getId();
                        intent.putExtra("id", id);
                        int sex = friendRowsBeen.get(position).getSex();
                        intent.putExtra("sex", sex);
                        intent.putExtra("userId", friendRowsBeen.get(position).getAbsId());
                        parent.getContext().startActivity(intent);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Holds the four child views of item_home_pull_adapter_grid_view, found once when the cell is
     * inflated.
     */
    private class ViewHolder {
        ImageView userIcon;
        TextView userName;
        ImageView userSex;
        ImageView xiu_xiu_zuan;
        public ViewHolder(View convertView) {
            userName = (TextView)convertView.findViewById(R.id.xiu_xiu_user_name);
            userIcon = (ImageView)convertView.findViewById(R.id.userIcon);
            userSex = (ImageView)convertView.findViewById(R.id.xiu_xiu_sex);
            xiu_xiu_zuan = (ImageView)convertView.findViewById(R.id.xiu_xiu_zuan);
        }
    }
}
