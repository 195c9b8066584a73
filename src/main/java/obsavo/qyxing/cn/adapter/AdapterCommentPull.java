/*
 * List adapter for comments: each row shows the commenting user's avatar, sex marker, name and VIP
 * level, plus the comment text, its age and three counters. Row views are reused through a
 * ViewHolder kept in the view's tag. The avatar opens CompanyActivity for that user. The three
 * action areas share one click listener from the caller, and each carries its row position as its
 * tag so that listener can tell which comment was tapped.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.modle.CommentModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.SetLevelIv;
import obsavo.qyxing.cn.utils.TimeUtils;

public class AdapterCommentPull extends BaseAdapter {
    private List<CommentModel.RowsBean> data;
    private View.OnClickListener mOnClickListener;
    public AdapterCommentPull(List<CommentModel.RowsBean> mdata, View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        this.data = mdata;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; unlike the recommendation grid, the row count has no
        // cap.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_comment_layout01,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no data, getCount is 0, so this branch matters only if getView is still called; the
        // row is then returned without binding.
        if (data == null || data.size() == 0 ){
        }else {
            // The avatar code and everything after it call methods on getCuser() and on its head
            // URL, so both must be non-null for every row.
            if (!"".equals(data.get(position).getCuser())){
                String headUrl;
                // A head URL starting with "http" is used as is; a relative one such as
                // "avatar/7.png" becomes NetConfig.HEAD_RES_URL + "avatar/7.png".
                boolean isAbsolute = data.get(position).getCuser().getHeadUrl().startsWith("http");
                if (!isAbsolute){
                    headUrl = NetConfig.HEAD_RES_URL+data.get(position).getCuser().getHeadUrl();
                }else {
                    headUrl = data.get(position).getCuser().getHeadUrl();
                }
                // A failed load falls back to logio_gray.
                Glide.with(parent.getContext())
                      .load(headUrl)
                      .error(R.drawable.logio_gray)
                      .into(holder.userIcon);
            }
            // Captured by the avatar listener and filled only on tap, using the position fixed
            // when the row was bound.
            final Intent intent = new Intent();
            holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null && data.size() != 0 && data.get(position) != null){
                        intent.setClass(parent.getContext(), CompanyActivity.class);
                        int role = data.get(position).getCuser().getRole();
                        intent.putExtra("role", role);
                        int id = data.get(position).getCuser().getId();
                        intent.putExtra("id", id);
                        int sex = data.get(position).getCuser().getSex();
                        intent.putExtra("sex", sex);
                        // The "userId" extra carries getAbsId, kept separate from "id", which
                        // carries getId.
                        intent.putExtra("userId", data.get(position).getCuser().getAbsId());
                        parent.getContext().startActivity(intent);

                    }
                }
            });

            // Sex 2 selects the marker; the else branch clears it so a reused row does not keep
            // the previous user's state.
            if (data.get(position).getCuser().getSex() == 2) {
                holder.sex.setSelected(true);
            } else {
                holder.sex.setSelected(false);
            }
            if (!TextUtils.isEmpty(data.get(position).getCuser().getNickname())) {
                holder.userName.setText("" + data.get(position).getCuser().getNickname());
            }else {
                // Concatenating with "" makes a String, so a null mobile would show as the text
                // "null".
                holder.userName.setText("" + data.get(position).getCuser().getMobile());
            }
            SetLevelIv.setLevelImage(parent.getContext(),data.get(position).getCuser().getVipLevel(),holder.xiu_xiu_zuan);
            holder.comment.setText("" + data.get(position).getContent());
            // Concatenating with "" turns each count into text, e.g. a flower count of 12 shows
            // "12".
            holder.dianzanTv.setText("" + data.get(position).getBringNum());
            holder.sendFloreTv.setText("" + data.get(position).getFlowerNum());
            holder.followTv.setText("" + data.get(position).getFollowNum());
            Date creation = data.get(position).getCreation();
            // TimeUtils.getAge gives the elapsed-time text for the creation date, and the suffix 前
            // is added after it.
            String age = TimeUtils.getAge(creation);
            holder.time.setText(age +"前");
            // Each action area's tag is reset to its row position on every bind, so a reused row
            // reports its current position and the shared listener can read the row from the
            // clicked view's tag.
            holder.dianzanL.setTag(position);
            holder.dianzanL.setOnClickListener(mOnClickListener);
            holder.sengFlourL.setTag(position);
            holder.sengFlourL.setOnClickListener(mOnClickListener);
            holder.followL.setTag(position);
            holder.followL.setOnClickListener(mOnClickListener);
        }
        return convertView;
    }

    /**
     * Looks up one row's views once per inflated row; the three LinearLayouts are the tap areas
     * that get the shared listener.
     */
    private class ViewHolder {
        TextView chapingTv;
        TextView pengyouquanTv;
        TextView xiaolianTv;
        ImageView userIcon;
        ImageView sex;
        TextView userName;
        TextView comment;
        TextView time;
        TextView dianzanTv;
        TextView sendFloreTv;
        TextView followTv;

        LinearLayout dianzanL;
        LinearLayout sengFlourL;
        LinearLayout followL;

        ImageView xiu_xiu_zuan;
        public ViewHolder(View convertView) {
            userIcon = (ImageView) convertView.findViewById(R.id.imageView1);
            sex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            xiu_xiu_zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            comment = (TextView) convertView.findViewById(R.id.textView1);
            time = (TextView) convertView.findViewById(R.id.time_text_view);
            dianzanTv = (TextView) convertView.findViewById(R.id.item_dianzan_tv);
            sendFloreTv = (TextView) convertView.findViewById(R.id.item_songhua_tv);
            followTv = (TextView) convertView.findViewById(R.id.item_guanzu_tv);

            dianzanL = (LinearLayout) convertView.findViewById(R.id.item_dianzan_ll);
            sengFlourL = (LinearLayout) convertView.findViewById(R.id.item_songhua_ll);
            followL = (LinearLayout) convertView.findViewById(R.id.item_guanzhu_ll);
        }
    }

}
