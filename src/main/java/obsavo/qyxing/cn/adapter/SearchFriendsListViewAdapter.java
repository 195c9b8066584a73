/*
 * Turns a list of user records into friend search rows. When the first record's id is -1, every
 * row shows a single empty-view layout. Data rows reuse convertView through a ViewHolder stored as
 * its tag, and show the avatar, name, counters and account age. Tapping a row opens
 * CompanyActivity for that user. Long-pressing a row opens a group picker whose choice is sent
 * with the user id through addFriendMethod, and the server's message is shown as a toast.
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
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SearchFriendsListViewAdapter  extends BaseAdapter {
    private List<FriendsModel.RowsBean> users;
    private ImageOptions options;

    private View.OnClickListener mOnClickListener;


    // A first entry with id -1 marks an empty list placeholder
    @Override
    public int getItemViewType(int position) {
        // Because only index 0 is checked, placeholder and data rows never appear together.
        return users.get(0).getId() == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep separate recycling pools, so a convertView reaching case 1 came from a
        // data row and carries a ViewHolder tag.
        return 2;
    }

    public SearchFriendsListViewAdapter(List<FriendsModel.RowsBean> users, View.OnClickListener mOnClickListener) {
        this.users = users;
        this.mOnClickListener = mOnClickListener;

        options = new ImageOptions.Builder()
                .setFadeIn(true)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .setFailureDrawableId(R.drawable.wode)
                .setRadius(4)
                .build();
    }

    public SearchFriendsListViewAdapter(List<FriendsModel.RowsBean> users) {
        this.users = users;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return (users == null) ? 0 : users.size();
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
        int type = getItemViewType(position);
        switch (type) {

            case 0:
                // The empty view is inflated on every call and tagged with its own holder.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(convertView);
                convertView.setTag(emptyViewHolder);
                break;
            case 1:
                ViewHolder holder;
                // A view is inflated only when none is recycled; otherwise the holder stored in
                // the tag is reused, so every field below must be reset on each bind.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_friends_listview, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);

                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The -1 check repeats the type test, so placeholder data is never bound as a
                // user.
                if (users != null && users.size() != 0&&users.get(0).getId() != -1) {
                    if (!TextUtils.isEmpty(users.get(position).getHeadUrl())) {
                        // A path without an "http" prefix gets HEAD_RES_URL in front, while
                        // absolute URLs are used as they are.
                        boolean isAbsolute = users.get(position).getHeadUrl().startsWith("http");
                        String headUrl;
                        if (!isAbsolute) {
                            headUrl = NetConfig.HEAD_RES_URL + users.get(position).getHeadUrl();
                        } else {
                            headUrl = users.get(position).getHeadUrl();
                        }

                        try {
                            // If the load throws OutOfMemoryError, it is caught and the row is
                            // still returned, without its avatar.
                            Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holder.userIconIV);

                        } catch (java.lang.OutOfMemoryError e) {
                            System.out.println("这里内存溢出啦");
                        }
                    } else {
                        Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holder.userIconIV);
                    }
                    // Only an exact empty nickname falls back to the mobile number.
                    if (!"".equals(users.get(position).getNickname())) {
                        holder.userNameTv.setText(users.get(position).getNickname());


                    } else {
                        holder.userNameTv.setText(users.get(position).getMobile());

                    }

                    // Counts are written even when zero, so a recycled row keeps no other user's.
                    holder.dainzanTv.setText("" + users.get(position).getInBring());
                    holder.commentTv.setText("" + users.get(position).getInFollow());
                    if(users.get(position).getCreation()!=null){
                        // The account age text comes from TimeUtils.getAge applied to the creation
                        // value.
                        holder.ageTv.setText( "秀龄："+TimeUtils.getAge(users.get(position).getCreation()));

                    }

                    holder.sendFloreTv.setText("" + users.get(position).getInFlower());


                    holder.linearLayout.setTag(position);
                    // A new Intent is built on each bind and captured only by this row's click
                    // listener.
                    final  Intent intent=new Intent();

                    // The listeners are replaced on each bind, so a recycled row acts for its new
                    // position and not its old one.
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record is fetched again when the click happens, so it reflects
                            // the list's content at that moment.
                            if(users.get(position)!=null){
                                intent.setClass(parent.getContext(), CompanyActivity.class);
                                int role = users.get(position).getRole();
                                intent.putExtra("role", role);
                                int id = users.get(position).getId();
                                intent.putExtra("id", id);
                                int sex = users.get(position).getSex();
                                intent.putExtra("sex", sex);
                                // absId goes out as "userId", separate from the "id" extra.
                                intent.putExtra("userId",users.get(position).getAbsId());
                                parent.getContext().startActivity(intent);
                            }

                        }
                    });


                    // Returning true consumes the long press, so the same touch delivers no click
                    // afterwards.
                    holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String [] strings=new String[]{"圈中好友","我的家人","我的同学","我的同事","公司类朋友","合作伙伴","我的客服"};
                            // The first group is preselected; OK sends the checked group.
                            Dialog dialog=new AlertDialog.Builder(parent.getContext()).setTitle("添加好友").setSingleChoiceItems(strings,0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The checked index, 0 to 6, into strings becomes the group
                                    // number in the request.
                                    addFriendMethod(users.get(position).getId(),parent,((AlertDialog) dialog).getListView().getCheckedItemPosition());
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
                break;
            default:
                break;
        }
        return convertView;
    }


    private void addFriendMethod(final int id, final ViewGroup parent, final int which) {
        // The request path is ADDNEWFRIEND/id/1/group; for example, id 7 with the first group
        // gives ADDNEWFRIEND + "/7/1/0".
        RequestParams params = new RequestParams(NetConfig.ADDNEWFRIEND + "/" + id+"/1/"+which);

        x.http().get(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RespondCodeModle respondCodeModle = gson.fromJson(result, RespondCodeModle.class);
                // On code 0, the toast shows the server's own msg rather than fixed text.
                if (respondCodeModle.getCode() == 0) {
                    Toast.makeText(parent.getContext(), respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (respondCodeModle.getCode()!=0&&!"".equals(respondCodeModle.getMsg())){
                    Toast.makeText(parent.getContext(), ""+respondCodeModle.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and no message reaches the user.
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
     * Caches the row's views once per inflated layout, so getView avoids repeated findViewById on
     * recycled rows.
     */
    private class ViewHolder {
        ImageView userIconIV;
        TextView userNameTv;
        TextView ageTv;
        TextView dainzanTv;
        TextView sendFloreTv;
        TextView commentTv;
        LinearLayout linearLayout;

        public ViewHolder(View convertView) {
            userIconIV = (ImageView) convertView.findViewById(R.id.user_icon_tv);
            userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            ColorUtils.setMyTextColor(userNameTv);
            // The account age text goes into the view with id time_tv.
            ageTv = (TextView) convertView.findViewById(R.id.time_tv);
            dainzanTv = (TextView) convertView.findViewById(R.id.dianzan_tv);
            sendFloreTv = (TextView) convertView.findViewById(R.id.send_flore_tv);
            commentTv = (TextView) convertView.findViewById(R.id.comment_tv);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.item_relative_layout);


        }
    }
}
