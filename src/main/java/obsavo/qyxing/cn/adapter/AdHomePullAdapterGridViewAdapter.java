/*
 * Grid adapter that shows up to three recommended users from a FriendsModel list, each cell with
 * an avatar, a sex marker, a VIP level image and a display name. getView reuses cells through a
 * ViewHolder kept in the view's tag. It builds the avatar URL from NetConfig.HEAD_RES_URL when the
 * stored path is relative and loads it with Glide. Tapping an avatar opens CompanyActivity with
 * the user's role, id, sex and absolute id as extras.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.database.DataSetObserver;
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

public class AdHomePullAdapterGridViewAdapter extends BaseAdapter {
    private List<FriendsModel.RowsBean> adRowsBeen;
    private View.OnClickListener mOnClickListener;
    public AdHomePullAdapterGridViewAdapter(List<FriendsModel.RowsBean> adRowsBeen, View.OnClickListener onClickListener) {
        this.adRowsBeen = adRowsBeen;
        this.mOnClickListener = onClickListener;
    }

    public AdHomePullAdapterGridViewAdapter(List<FriendsModel.RowsBean> adRowsBeen) {
        this.adRowsBeen = adRowsBeen;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and the grid shows at most the first three users.
        return adRowsBeen == null ? 0 : Math.min(adRowsBeen.size(), 3);
    }

    @Override
    public Object getItem(int position) {
        // Always null; getView indexes adRowsBeen directly instead of going through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A cell is inflated only when none is offered for reuse; a reused cell carries its
        // ViewHolder in its tag, which saves repeated findViewById calls.
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_home_pull_adapter_grid_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // One Intent per bound cell, captured by the avatar's click listener and filled only when
        // the avatar is tapped.
        final Intent intent = new Intent();
        // Only positions 0 to 2 exist, as getCount gives at most three cells.
        if (adRowsBeen != null && adRowsBeen.size() != 0 && position < 3){


            //如果有头像,使用头像，没有头像,使用默认图片
            if (!TextUtils.isEmpty(adRowsBeen.get(position).getHeadUrl())) {
                String headUrl;
                // A value starting with "http" (which also covers "https") is used as is; any
                // other path, e.g. "avatar/12.png", becomes NetConfig.HEAD_RES_URL +
                // "avatar/12.png".
                boolean isAbsolute = adRowsBeen.get(position).getHeadUrl().startsWith("http");
                if (!isAbsolute) {
                    headUrl = NetConfig.HEAD_RES_URL+adRowsBeen.get(position).getHeadUrl();
                } else {
                    headUrl = adRowsBeen.get(position).getHeadUrl();
                }
                // An OutOfMemoryError while starting the load is caught and printed so the grid
                // keeps drawing; the cell then keeps whatever image it already showed.
                try {
                    Glide.with(parent.getContext())
                            .load(headUrl)
                            .placeholder(R.drawable.logio_gray)
                            .error(R.drawable.logio_gray)
                            .into(holder.userIcon);
                }catch (OutOfMemoryError e){
                    System.out.println("这里内存溢出啦+推荐新公司");
                }
            }else {
                try {
                    // With no avatar path, the default image also goes through Glide, which
                    // replaces any avatar left on a reused cell.
                    Glide.with(parent.getContext())
                            .load(R.drawable.logio_gray)
                            .into(holder.userIcon);
                }catch (OutOfMemoryError e){
                    System.out.println("这里内存溢出啦+推荐新公司");
                }

            }
            // Sex 2 selects the marker and any other value clears it; both branches are needed
            // because reused cells keep their old state.
            if (adRowsBeen.get(position).getSex() == 2){
                holder.userSex.setSelected(true);
            }else {
                holder.userSex.setSelected(false);
            }
            // 推荐用户vip等级
           SetLevelIv.setLevelImage(parent.getContext(), adRowsBeen.get(position).getVipLevel(), holder.xiu_xiu_zuan);
            // Nickname comes first, then mobile; if both are empty the text is not set, so a
            // reused cell keeps the previous user's name.
            if (!TextUtils.isEmpty(adRowsBeen.get(position).getNickname())){
                holder.userName.setText(adRowsBeen.get(position).getNickname());
            }else if (!TextUtils.isEmpty(adRowsBeen.get(position).getMobile())){
                holder.userName.setText(adRowsBeen.get(position).getMobile());
            }

            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time because the list can change after binding;
                    // position is the one captured when the cell was bound.
                    if (adRowsBeen != null && adRowsBeen.size() != 0 && adRowsBeen.get(position) != null){
                        intent.setClass(parent.getContext(), CompanyActivity.class);
                        int role = adRowsBeen.get(position).getRole();
                        intent.putExtra("role", role);
                        int adId = adRowsBeen.get(position).getId();
                        intent.putExtra("id", adId);
                        int sex = adRowsBeen.get(position).getSex();
                        intent.putExtra("sex", sex);
                        // The "userId" extra carries getAbsId, separate from "id", which carries
                        // getId.
                        intent.putExtra("userId", adRowsBeen.get(position).getAbsId());
                        parent.getContext().startActivity(intent);

                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is ignored instead of being passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Caches the four views of one grid cell; one is created per inflated cell and kept in that
     * cell's tag.
     */
    private class ViewHolder {
        ImageView userSex;
        ImageView userIcon;
        TextView userName;
        ImageView xiu_xiu_zuan;
        public ViewHolder(View convertView) {
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            userIcon = (ImageView) convertView.findViewById(R.id.userIcon);
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            xiu_xiu_zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);
        }
    }
}
