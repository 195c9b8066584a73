/*
 * Turns a list of user records into ranking rows. When the first record's id is -1, every row uses
 * a placeholder layout; otherwise each row gets a layout chosen by its rank position and is filled
 * with the avatar, rank number, name, counters and profile fields. isFuHao, set through
 * setIsFuHao, decides whether the coin count or the sex and zodiac fields are shown. Tapping a row
 * opens CompanyActivity for that user. Long-pressing a row opens a group picker, and its choice is
 * sent through addFriendMethod to the add-friend endpoint, which answers with a toast.
 */
package obsavo.qyxing.cn.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.modle.RespondCodeModle;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.DensityUtil;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RankingListViewAdapter extends BaseAdapter {
    private List<FriendsModel.RowsBean> users;
    private ImageOptions options;
    /**
     * Starts at 0. A value of 1 switches rows to show coins and hide sex and zodiac; any other
     * value gives the sex and zodiac layout.
     */
    private int isFuHao = 0;
    private View.OnClickListener mOnClickListener;


    // A first entry with id -1 marks an empty list placeholder
    @Override
    public int getItemViewType(int position) {
        // Only index 0 is checked, so every row shares one type: either all placeholders or all
        // data rows.
        return users.get(0).getId() == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Covers the two values getItemViewType returns, 0 and 1, which ListView needs to stay
        // below this count.
        return 2;
    }

    public RankingListViewAdapter(List<FriendsModel.RowsBean> users, View.OnClickListener mOnClickListener) {
        this.users = users;
        this.mOnClickListener = mOnClickListener;

        // Only this constructor builds options; the one-argument constructor leaves options and
        // the listener null.
        options = new ImageOptions.Builder()
                .setFadeIn(true)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .setFailureDrawableId(R.drawable.wode)
                .setRadius(4)
                .build();
    }

    public RankingListViewAdapter(List<FriendsModel.RowsBean> users) {
        this.users = users;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView asks for no rows.
        return (users == null) ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads records straight from users by position, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The placeholder is inflated on every call, and the convertView passed in is
                // discarded.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_layout, parent, false);

                break;

            case 1:

            {
                final ViewHolder holder;
                // The first three ranks each get their own layout, and every later rank shares
                // item_layout_ringking_list03. For example, position 0 uses
                // item_layout_ringking_list and position 5 uses the 03 layout. A new view is
                // inflated on every call, so convertView is not reused here.
                if (position == 0) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_ringking_list, parent, false);
                    holder = new ViewHolder(convertView);

                } else if (position == 1) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_ringking_list02, parent, false);
                    holder = new ViewHolder(convertView);

                } else if (position == 2) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_ringking_list04, parent, false);
                    holder = new ViewHolder(convertView);

                } else if (position > 2) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_ringking_list03, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }


                if (users != null && users.size() != 0) {
                    if (!TextUtils.isEmpty(users.get(position).getHeadUrl())) {
                        // A path without an "http" prefix is treated as relative and gets
                        // HEAD_RES_URL in front; for example, "a.jpg" becomes HEAD_RES_URL +
                        // "a.jpg".
                        boolean isAbsolute = users.get(position).getHeadUrl().startsWith("http");
                        String headUrl;
                        if (!isAbsolute) {
                            headUrl = NetConfig.HEAD_RES_URL + users.get(position).getHeadUrl();
                        } else {
                            headUrl = users.get(position).getHeadUrl();
                        }
                        try {
                            // The gray logo is shown while loading and on failure. If the load
                            // throws OutOfMemoryError, it is caught and the row is still returned.
                            Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holder.userIconIV);

                        } catch (java.lang.OutOfMemoryError e) {
                            System.out.println("这里内存溢出啦");
                        }
                    } else {
                        // A record with no avatar path always shows the gray logo.
                        Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holder.userIconIV);

                    }


                    // Ranks are 1-based: position 0 displays "1".
                    int rank = position + 1;
                    holder.rinking.setText("" + rank);
                    // The cast requires rinking_tv to sit inside a RelativeLayout in every
                    // data-row layout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rinking.getLayoutParams();
                    params.height = DensityUtil.dip2px(parent.getContext(), 23f);
                    // The badge widens for two or more digits: position 8 shows rank 9 at 17dp,
                    // and position 9 shows rank 10 at 20dp.
                    if (position + 1 > 9) {
                        params.width = DensityUtil.dip2px(parent.getContext(), 20f);
                    } else {
                        params.width = DensityUtil.dip2px(parent.getContext(), 17f);
                    }
                    holder.rinking.setLayoutParams(params);

                    // Only an exact empty nickname falls back to the mobile number; a null
                    // nickname takes the first branch.
                    if (!"".equals(users.get(position).getNickname())) {
                        holder.userNameTv.setText(users.get(position).getNickname());


                    } else {
                        holder.userNameTv.setText((users.get(position).getMobile()));
                    }
                    // A zero counter is never written, so the layout's default text stays, since
                    // the view here is always freshly inflated.
                    if (users.get(position).getInBring() != 0) {
                        holder.dainzanTv.setText("" + users.get(position).getInBring());

                    }
                    if (users.get(position).getInFollow() != 0) {
                        holder.commentTv.setText("" + users.get(position).getInFollow());

                    }
                    if (users.get(position).getCommentNum() != 0) {
                        holder.pinglun_tv.setText("" + users.get(position).getCommentNum());
                    }

                    if(users.get(position).getCoins()!=0){
                        holder.xiubi_num.setText("秀币:"+users.get(position).getCoins());

                    }


                    // A sex value of 2 shows 女; every other value, including 0, shows 男.
                    holder.sex.setText("性别:"+(users.get(position).getSex() == 2 ? "女" : "男"));

                    if(users.get(position).getAge()!=null){
                        holder.shuxiang.setText("属相:"+TimeUtils.date2Zodica(users.get(position).getAge()));

                    }


                    // This runs after the fields are filled, so it only toggles visibility and
                    // never clears text.
                    if (isFuHao == 1) {
                        holder.shuxiang.setVisibility(View.GONE);
                        holder.sex.setVisibility(View.GONE);
                        holder.xiubi_num.setVisibility(View.VISIBLE);
                    } else {
                        holder.shuxiang.setVisibility(View.VISIBLE);
                        holder.sex.setVisibility(View.VISIBLE);
                        holder.xiubi_num.setVisibility(View.GONE);
                    }

                    if(users.get(position).getCreation()!=null){
                        holder.xiu_age.setText("秀龄:"+ TimeUtils.getAge(users.get(position).getCreation()));

                    }

                    if (users.get(position).getInFlower() != 0) {
                        holder.sendFloreTv.setText("" + users.get(position).getInFlower());

                    }


                    holder.linearLayout.setTag(position);
                    // A new Intent is created on each bind and captured by this row's click
                    // listener.
                    final Intent intent = new Intent();
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record is read again at click time, so the click reflects
                            // whatever the list holds at this position then.
                            if (users.get(position) != null) {
                                intent.setClass(parent.getContext(), CompanyActivity.class);
                                int role = users.get(position).getRole();
                                intent.putExtra("role", role);
                                int id = users.get(position).getId();
                                intent.putExtra("id", id);
                                int sex = users.get(position).getSex();
                                intent.putExtra("sex", sex);
                                // absId is passed as "userId", while getId is passed separately as
                                // "id".
                                intent.putExtra("userId", users.get(position).getAbsId());
                                parent.getContext().startActivity(intent);
                            }

                        }
                    });


                    // Returning true consumes the long press, so the same touch delivers no click
                    // afterwards.
                    holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String[] strings = new String[]{"圈中好友", "我的家人", "我的同学", "我的同事", "公司类朋友", "合作伙伴", "我的客服"};
                            // The first group is preselected; OK sends the checked group.
                            Dialog dialog = new AlertDialog.Builder(parent.getContext()).setTitle("添加好友").setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The checked index, 0 to 6, points into strings and is sent
                                    // as the group number.
                                    addFriendMethod(users.get(position).getId(), parent, ((AlertDialog) dialog).getListView().getCheckedItemPosition());
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                            dialog.show();


                            return true;
                        }
                    });


                }
            }
            default:
                break;

        }
        return convertView;
    }




    /**
     * Only affects rows drawn after the call, so the list must be redrawn for the change to show.
     */
    public void setIsFuHao(int isFuHao) {
        this.isFuHao = isFuHao;
    }
    private void addFriendMethod(final int id, final ViewGroup parent, final int which) {
        // The URL is ADDNEWFRIEND/id/1/group; for example, id 42 with group 3 gives ADDNEWFRIEND +
        // "/42/1/3".
        RequestParams params = new RequestParams(NetConfig.ADDNEWFRIEND + "/" + id+"/1/"+which);

        x.http().get(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                // Code 0 shows a fixed success toast. A non-zero code with a non-empty msg shows
                // that msg, and a non-zero code with an empty msg shows nothing.
                if (respondCodeModle.getCode() == 0) {
                    Toast.makeText(parent.getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                } else if (respondCodeModle.getCode()!=0&&!"".equals(respondCodeModle.getMsg())){
                    Toast.makeText(parent.getContext(), ""+respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, and the user sees no message.
                Log.d("lele", "person关注接口异常 ：" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Holds the views every data layout shares by id, so one holder type serves all four rank
     * layouts.
     */
    private class ViewHolder {
        ImageView userIconIV;
        TextView userNameTv;
        TextView rinking;
        TextView sex;
        TextView xiu_age;
        TextView shuxiang;
        TextView dainzanTv;
        TextView sendFloreTv;
        TextView commentTv;
        TextView pinglun_tv;
        TextView xiubi_num;
        LinearLayout linearLayout;


        public ViewHolder(View convertView) {
            userIconIV = (ImageView) convertView.findViewById(R.id.user_icon_tv);
            userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            // The name's text color is applied once, when the holder is built.
            ColorUtils.setMyTextColor(userNameTv);
            rinking = (TextView) convertView.findViewById(R.id.rinking_tv);
            sex = (TextView) convertView.findViewById(R.id.sex_tv);
            xiu_age = (TextView) convertView.findViewById(R.id.xiu_age_tv);
            shuxiang = (TextView) convertView.findViewById(R.id.shuxiang_tv);
            dainzanTv = (TextView) convertView.findViewById(R.id.dianzan_tv);
            sendFloreTv = (TextView) convertView.findViewById(R.id.send_flore_tv);
            commentTv = (TextView) convertView.findViewById(R.id.comment_tv);
            pinglun_tv = (TextView) convertView.findViewById(R.id.pinglun_tv);
            xiubi_num = (TextView) convertView.findViewById(R.id.xiubi_num);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.item_relative_layout);

        }
    }
}
