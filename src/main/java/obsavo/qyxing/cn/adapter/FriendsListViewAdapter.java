/*
 * Supplies rows for a friends ListView from a list of FriendsModel.RowsBean, using either a
 * placeholder layout or a friend row. A list holding exactly one entry with id -1 counts as empty,
 * and that single row uses the placeholder layout. Each friend row caches its views in a
 * ViewHolder kept in the view's tag. Binding loads the avatar through Glide, fills in the name,
 * counters and age, and sets clicks that open CompanyActivity or ChatActivity. The accept/refuse
 * buttons and long presses go to listeners supplied by the caller, which find the row from the
 * position stored in each view's tag.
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

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ChatActivity;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.modle.FriendsModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.TimeUtils;

import org.xutils.image.ImageOptions;

public class FriendsListViewAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    private List<FriendsModel.RowsBean> users;

    private ImageOptions options;
    /**
     * These are the only values getItemViewType returns, and they must stay within 0 to
     * getViewTypeCount() - 1 for ListView recycling to work.
     */
    private final int EMPTY_VIEW = 0, FRIEND_VIEW = 1;
    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mOnLongClickListener;

    /**
     * This constructor leaves both listeners null, so the accept/refuse buttons and long presses
     * on rows get no handler from this adapter.
     */
    public FriendsListViewAdapter(List<FriendsModel.RowsBean> users) {
        super();
        this.users = users;
        options = new ImageOptions.Builder()
                .setFadeIn(true)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .setFailureDrawableId(R.drawable.wode)
                .setRadius(4).build();
    }

    public FriendsListViewAdapter(List<FriendsModel.RowsBean> users,View.OnClickListener onClickListener,View.OnLongClickListener onLongClickListener) {
        super();
        this.users = users;
        this.mOnClickListener = onClickListener;
        this.mOnLongClickListener = onLongClickListener;
        options = new ImageOptions.Builder()
                .setFadeIn(true)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .setFailureDrawableId(R.drawable.wode)
                .setRadius(4).build();
    }


    @Override
    public int getViewTypeCount() {
        // Two types give ListView separate recycle pools, so a convertView handed to getView was
        // built from the same layout as the requested type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored. With users = [row whose id is -1] the single row is EMPTY_VIEW,
        // while any other list, including one real friend, gives FRIEND_VIEW.
        return users.size() == 1 && users.get(0).getId() == -1 ? EMPTY_VIEW : FRIEND_VIEW;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        // Listeners get row data through position tags and this adapter's list, not through
        // getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // The holder stays null for the placeholder, and the bind step below uses that to skip
        // binding.
        ViewHolder holder = null;
        final int itemViewType = getItemViewType(position);
        if (convertView == null) {
            switch (itemViewType) {
                case EMPTY_VIEW:
                    // The placeholder is inflated without a holder or tag because nothing in it is
                    // bound.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frients_layout, parent, false);
                    break;
                case FRIEND_VIEW:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_friends_listview01, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // Only friend rows carry a ViewHolder tag, so the cast is done only for that type.
            switch (itemViewType) {
                case FRIEND_VIEW:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (itemViewType) {
            case FRIEND_VIEW:
                if (holder != null) {
                    if (!TextUtils.isEmpty(users.get(position).getHeadUrl())) {
                        // A relative value such as "a/b.png" gets NetConfig.HEAD_RES_URL in front
                        // of it, while any value starting with "http", including "https", is used
                        // unchanged.
                        boolean isAbsolute = users.get(position).getHeadUrl().startsWith("http");
                        String headUrl;
                        if (!isAbsolute) {
                            headUrl = NetConfig.HEAD_RES_URL + users.get(position).getHeadUrl();
                        } else {
                            headUrl = users.get(position).getHeadUrl();
                        }
                        try {
                            // The gray logo serves as both placeholder and error image. An
                            // OutOfMemoryError from the load is caught and printed, so the rest of
                            // the row still binds.
                            Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holder.userIconIV);
                        } catch (OutOfMemoryError e) {
                            System.out.println("这里内存溢出啦");
                        }

                    } else {
                        // An empty head URL still issues a load, which replaces any avatar left on
                        // a recycled row.
                        Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holder.userIconIV);
                    }
                    // An empty nickname falls back to the mobile number, the same rule the chat
                    // click below uses for its title.
                    if (!"".equals(users.get(position).getNickname())) {
                        holder.userNameTv.setText(users.get(position).getNickname());
                    } else {
                        holder.userNameTv.setText(users.get(position).getMobile());
                    }
                    // Counts are written even when zero, so a recycled row keeps no other friend's.
                    holder.dainzanTv.setText(users.get(position).getInBring() + "");
                    //关注
                    holder.commentTv.setText(users.get(position).getInFollow() + "");
                    //年龄
                    if (users.get(position).getCreation() != null) {
                        // The age from TimeUtils.getAge follows a label prefix. Without a creation
                        // value the existing text is left as it is.
                        holder.ageTv.setText("秀龄：" + TimeUtils.getAge(users.get(position).getCreation()));
                    }
                    //送花
                    holder.sendFloreTv.setText(users.get(position).getInFlower() + "");

                    // A new listener is made on each bind so it uses this row's position. It sends
                    // getId as "id" and getAbsId as "userId", along with role and sex.
                    holder.userIconIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentIcon = new Intent();
                            intentIcon.setClass(parent.getContext(), CompanyActivity.class);
                            int role = users.get(position).getRole();
                            intentIcon.putExtra("role", role);
                            int id = users.get(position).getId();
                            intentIcon.putExtra("id", id);
                            int sex = users.get(position).getSex();
                            intentIcon.putExtra("sex", sex);

                            intentIcon.putExtra("userId", users.get(position).getAbsId());
                            parent.getContext().startActivity(intentIcon);
                        }
                    });
                    // An isVlidata of 0 hides the accept/refuse bar, and any other value shows it.
                    if (users.get(position).isVlidata == 0) {
                        holder.ensure_ll.setVisibility(View.GONE);
                    } else {
                        holder.ensure_ll.setVisibility(View.VISIBLE);
                    }

                    // Both buttons share mOnClickListener. The position tag tells it which row was
                    // pressed, and the view passed to it tells which button.
                    holder.ensure_btn.setTag(position);

                    holder.ensure_btn.setOnClickListener(mOnClickListener);

                    holder.refuse_btn.setTag(position);

                    holder.refuse_btn.setOnClickListener(mOnClickListener);

                    //点击进入聊天
                    holder.linearLayout.setTag(position);
                    // Opens a one-to-one chat (chatType 1) with the row's display name and absId.
                    // An IndexOutOfBoundsException from users.get, thrown if the position is no
                    // longer in the list, is caught and printed instead of starting the activity.
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                Intent intent = new Intent(parent.getContext(), ChatActivity.class);
                                // If the entry is null, ChatActivity is started without any
                                // extras.
                                if (users.get(position) != null) {
                                    if (!"".equals(users.get(position).getNickname())) {
                                        intent.putExtra("userName", users.get(position).getNickname());
                                    } else {
                                        intent.putExtra("userName", users.get(position).getMobile());
                                    }

                                    intent.putExtra("userId", users.get(position).getAbsId());

                                    intent.putExtra("chatType", 1);
                                }
                                parent.getContext().startActivity(intent);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    holder.linearLayout.setTag(position);
                    // The caller's long-press listener reads the position tag set just above.
                    holder.linearLayout.setOnLongClickListener(mOnLongClickListener);


                }
                break;
            case EMPTY_VIEW:
                break;
        }

        return convertView;
    }

    /**
     * The views are looked up once per inflated friend row. ColorUtils styles the name view only
     * here at creation, not on each bind.
     */
    private class ViewHolder {
        ImageView userIconIV;// 用户头像
        TextView dainzanTv;// 点赞计数
        TextView userNameTv;
        TextView ageTv;
        TextView commentTv;// 评论
        TextView sendFloreTv;

        LinearLayout linearLayout;

        TextView ensure_btn;
        TextView refuse_btn;
        LinearLayout ensure_ll;

        public ViewHolder(View convertView) {
            ensure_btn = (TextView) convertView.findViewById(R.id.ensure_btn);
            refuse_btn = (TextView) convertView.findViewById(R.id.refuse_btn);
            userIconIV = (ImageView) convertView.findViewById(R.id.user_icon_tv);
            userNameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
            ColorUtils.setMyTextColor(userNameTv);

            //年龄
            ageTv = (TextView) convertView.findViewById(R.id.time_tv);
            //点赞
            dainzanTv = (TextView) convertView.findViewById(R.id.dianzan_tv);
            //送花
            sendFloreTv = (TextView) convertView.findViewById(R.id.send_flore_tv);
            //评论的textview
            commentTv = (TextView) convertView.findViewById(R.id.comment_tv);
            //点击跳转聊天
            linearLayout = (LinearLayout) convertView.findViewById(R.id.item_relative_layout);

            ensure_ll = (LinearLayout) convertView.findViewById(R.id.ensure_ll);


        }
    }
}
