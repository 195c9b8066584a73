/*
 * Renders a feed of article rows, each showing the author's name, avatar, sex, level icon, four
 * counters, an ad label, a title, the first text paragraph and one preview image or video cover.
 * When the first row's id is -1, every position uses view type 0 and gets a freshly inflated empty
 * layout; otherwise rows are bound through a cached ViewHolder. Body parts are read by type: 1 is
 * text, 2 an image, 3 a video with a cover image. Taps on the avatar open CompanyActivity, taps on
 * the play button open PlayVideoActivity, and taps on the row container open ArticleInfoActivity
 * with the row serialized as JSON.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.ArticleInfoActivity;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SetLevelIv;

/**
 * 话题列表适配器，第一条数据的 id 为 -1 时显示空布局
 */
public class OnlyArticlePullToRefreshListViewAdapter extends BaseAdapter {
    /**
     * Read on every bind and again inside the click listeners, which look rows up by position at
     * tap time rather than capturing them.
     */
    private List<ArticleModel.RowsBean> bodyRowsBean;
    private View.OnClickListener onClickListener;

    public OnlyArticlePullToRefreshListViewAdapter(List<ArticleModel.RowsBean> bodyRowsBean) {
        this.bodyRowsBean = bodyRowsBean;
    }

    public OnlyArticlePullToRefreshListViewAdapter(View.OnClickListener onClickListener, List<ArticleModel.RowsBean> bodyRowsBean) {
        this.onClickListener = onClickListener;
        this.bodyRowsBean = bodyRowsBean;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row decides, so a placeholder first row turns every position into type 0.
        // The list must hold at least one row here, which is the case whenever getCount is above
        // zero.
        if (bodyRowsBean.get(0).getId() == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return bodyRowsBean == null ? 0 : bodyRowsBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row itself, unlike the other adapters in this package.
        return bodyRowsBean == null ? null : bodyRowsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The switch below picks the layout from the type, so the placeholder and article layouts
        // never share recycled views.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                // The placeholder layout is inflated anew on each call, and any recycled view
                // passed in is ignored.
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view,parent,false);
                EmptyViewHolder emptyViewHolder=new EmptyViewHolder(convertView);
                convertView.setTag(emptyViewHolder);
                break;
            case 1:
                //这里设置的是修秀适配器中显示的话题列表 的全部内容
                ViewHolder holderBody = null;
                // Article rows reuse a recycled view and its cached holder; view type 1 guarantees
                // the tag is this ViewHolder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_home_xiu_xiu, parent, false);
                    holderBody = new ViewHolder(convertView);
                    convertView.setTag(holderBody);
                } else {
                    holderBody = (ViewHolder) convertView.getTag();
                }
//        给秀秀设置数据
                if (bodyRowsBean.get(0).getId() == -1) {
                } else {
                    // With no author, the name, avatar, sex, level icon and avatar tap handler are
                    // all skipped for this row.
                    if (bodyRowsBean.get(position).getAuthor() != null) {
                        //设置用户的昵称
                        if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getNickname())) {
                            // The nickname is preferred and the mobile number is the fallback;
                            // when both are empty the name text is not set at all.
                            holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getNickname());
                        } else if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getMobile())) {
                            holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getMobile());
                        }
                        //设置用户头像
                        if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getHeadUrl())) {
                            holderBody.userIcon.setVisibility(View.VISIBLE);
                            String headUrl = "";
                            // A head URL starting with "http" is used as is, while any other
                            // value, for example "u/a.png", becomes HEAD_RES_URL followed by
                            // "u/a.png".
                            boolean isAbsolute = bodyRowsBean.get(position).getAuthor().getHeadUrl().startsWith("http");
                            if (!isAbsolute) {
                                headUrl = NetConfig.HEAD_RES_URL + bodyRowsBean.get(position).getAuthor().getHeadUrl();
                            } else {
                                headUrl = bodyRowsBean.get(position).getAuthor().getHeadUrl();
                            }
                            // An OutOfMemoryError from starting the load is caught and printed, so
                            // the rest of the row still binds.
                            try {
                                Glide.with(parent.getContext()).load(headUrl).error(R.drawable.logio_gray).into(holderBody.userIcon);
                            } catch (OutOfMemoryError outOfMemoryError) {
                                outOfMemoryError.printStackTrace();
                                System.out.println("这里内存溢出啦");
                            }
                        } else {
                            // Authors without a head URL get the grey logo loaded in its place.
                            Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holderBody.userIcon);
                        }
                        //设置用户的性别
                        int sex = bodyRowsBean.get(position).getAuthor().getSex();
                        // Sex 2 sets the selected state and every other value clears it, so a
                        // recycled view is always reset.
                        if (sex == 2) {
                            holderBody.userSex.setSelected(true);
                        } else {
                            holderBody.userSex.setSelected(false);
                        }
                        //设置用户的修修钻等级
                        SetLevelIv.setLevelImage(parent.getContext(), bodyRowsBean.get(position).getAuthor().getVipLevel(), holderBody.xiu_xiu_zuan);
                        holderBody.userIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentIcon = new Intent();
                                intentIcon.setClass(parent.getContext(), CompanyActivity.class);
                                // The author is read again from the list at tap time, and its
                                // role, id, sex and absId are passed as the extras "role", "id",
                                // "sex" and "userId".
                                int role = bodyRowsBean.get(position).getAuthor().getRole();
                                intentIcon.putExtra("role", role);
                                int id = bodyRowsBean.get(position).getAuthor().getId();
                                intentIcon.putExtra("id", id);
                                int sex = bodyRowsBean.get(position).getAuthor().getSex();
                                intentIcon.putExtra("sex", sex);
                                intentIcon.putExtra("userId", bodyRowsBean.get(position).getAuthor().getAbsId());
                                parent.getContext().startActivity(intentIcon);
                            }
                        });
                    }
                    if (bodyRowsBean.get(position) != null) {
                        //设置点赞数、送花数、评论数和作者的关注数
                        holderBody.dianzanCount.setText("" + bodyRowsBean.get(position).getBringNum());
                        holderBody.songhuaCount.setText("" + bodyRowsBean.get(position).getFlowerNum());
                        holderBody.commentCount.setText("" + bodyRowsBean.get(position).getCommentNum());
                        // With no author, the follow counter falls back to 0 instead of reading
                        // from a null author.
                        holderBody.attentionCount.setText("" + (bodyRowsBean.get(position).getAuthor() == null ? 0 : bodyRowsBean.get(position).getAuthor().getInFollow()));
//        设置标题
                        //        设置帖子的内容，直接设置
                        //            判断是否为头条广告话题
                        if ("头条广告".endsWith(bodyRowsBean.get(position).getCidName())) {
                            holderBody.guanggao_tv.setVisibility(View.VISIBLE);
                        } else {
                            holderBody.guanggao_tv.setVisibility(View.GONE);
                        }
                        // With no title, the first body part whose content is non-empty fills the
                        // title; when none exists, the title view is left as it was.
                        if (!TextUtils.isEmpty(bodyRowsBean.get(position).getTitle())) {
                            holderBody.title.setText("" + bodyRowsBean.get(position).getTitle());
                        } else {
                            if (bodyRowsBean.get(position).getBody().length == 0) {

                            } else {
                                for (int i = 0; i < bodyRowsBean.get(position).getBody().length; i++) {
                                    String content = bodyRowsBean.get(position).getBody()[i].getContent();
                                    if (!TextUtils.isEmpty(content)) {
                                        holderBody.title.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                                        break;
                                    }
                                }
                            }
                        }
                        //标记是否有文字或者是图片,默认为false
                        ArticleModel.RowsBean.BodyObjBean[] body = bodyRowsBean.get(position).getBody();
                        // isHaveIv records that the preview image is filled and isfirstP that the
                        // text is filled, so each is set only once per row.
                        boolean isHaveIv = false;
                        boolean isfirstP = false;
                        // Only the first text part and the first image or video part are used, and
                        // the loop stops once both are found; for types [2, 1, 3] part 0 fills the
                        // image with play hidden, part 1 fills the text, and the video at index 2
                        // is never read.
                        for (int i = 0; i < body.length; i++) {
                            if (body[i].getType() == 1 && isfirstP == false) {
                                holderBody.contentTv.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                                isfirstP = true;
                            }
                            if (body[i].getType() == 3 && isHaveIv == false) {
                                // For a video, imgUrl supplies the cover frame and the play button
                                // is shown over it.
                                Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holderBody.contentIv);
                                holderBody.play.setVisibility(View.VISIBLE);
                                // Copied into a final local because the anonymous listener needs a
                                // value fixed at bind time.
                                final String videoUrl = body[i].getVideoUrl();
                                holderBody.play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                        // The extra is built before the check; an empty videoUrl
                                        // shows the "没内容" toast and does not start the player.
                                        intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + videoUrl);
                                        if (!TextUtils.isEmpty(videoUrl)) {
                                            parent.getContext().startActivity(intent);
                                        } else {
                                            Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                                isHaveIv = true;
                            }

                            if (body[i].getType() == 2 && isHaveIv == false) {
                                Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holderBody.contentIv);
                                holderBody.play.setVisibility(View.INVISIBLE);
                                isHaveIv = true;
                            }
                            if (isfirstP && isHaveIv) {
                                break;
                            }
                        }
                        // These resets are needed because a recycled holder would otherwise keep
                        // the previous row's text, image and play button.
                        if (isfirstP == false) {//如果没有内容就设置为空
                            holderBody.contentTv.setText("");
                        }
                        if (isHaveIv == false) {//没有图片就是加载缺省图片，并隐藏播放按钮
                            Glide.with(parent.getContext()).load(R.drawable.ease_default_image).into(holderBody.contentIv);
                            holderBody.play.setVisibility(View.INVISIBLE);
                        }
                    }


                    // The tag stores the position, but the listener below uses the position
                    // captured at bind time.
                    holderBody.bodyRl.setTag(position);
                    holderBody.bodyRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(parent.getContext(), ArticleInfoActivity.class);
                            Bundle bundle = new Bundle();
                            // HTML escaping is off, so characters such as < and & stay literal in
                            // the JSON. Dates are written as "yyyy-MM-dd HH:mm:ss", and
                            // ArticleInfoActivity must parse them with the same pattern.
                            Gson gson = new GsonBuilder()
                                    .setPrettyPrinting()
                                    .disableHtmlEscaping()
                                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .create();
                            String rowJson = gson.toJson(bodyRowsBean.get(position));
                            bundle.putString("rowsBean", rowJson);
                            intent.putExtras(bundle);
                            parent.getContext().startActivity(intent);
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    //        视图类，持有秀秀列表项中的控件
    public class ViewHolder {
        RelativeLayout bodyRl;//整个item的容器
        TextView userName;//用户昵称
        TextView title;//整个文章的标题（秀秀里面的）
        TextView contentTv;//整个文章的内容
        TextView dianzanCount;//点赞总数
        TextView songhuaCount;//送花总数
        TextView commentCount;//评论总数
        TextView attentionCount;//关注总数
        TextView guanggao_tv;//头条广告标记

        ImageView userIcon;//用户头像
        ImageView contentIv;//整个文章的视频或者是图片
        ImageView userSex;//  用户性别
        ImageView zuan;
        ImageView xiu_xiu_zuan;//修修钻图标
        ImageView play;//播放视频的按钮

        LinearLayout dianzanLl;
        LinearLayout songhuaLl;
        LinearLayout commentLl;
        LinearLayout attentionLl;
        List<TextView> textViews = new ArrayList<>();
        List<ImageView> imageViews = new ArrayList<>();
        List<LinearLayout> linearLayouts = new ArrayList<>();

        public ViewHolder(View convertView) {
//            item的容器
            bodyRl = (RelativeLayout) convertView.findViewById(R.id.xiu_xiu_item_relativeLayout);
            //设置用户昵称
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            //设置标题,设置一个页面稍有不同的标题字体颜色
            title = (TextView) convertView.findViewById(R.id.xiu_xiu_item_title);
            // The title colour is applied once, when the holder is created, and stays through
            // every later reuse of that view.
            ColorUtils.setMyTextColor(title);
            //设置内容
            contentTv = (TextView) convertView.findViewById(R.id.xiu_xiu_item_content);
            //设置点赞总数
            dianzanCount = (TextView) convertView.findViewById(R.id.dianzan_tv);
            //设置送花总数
            songhuaCount = (TextView) convertView.findViewById(R.id.songhua_tv);
            //设置评论总数
            commentCount = (TextView) convertView.findViewById(R.id.comment_tv);
            //设置关注总数
            attentionCount = (TextView) convertView.findViewById(R.id.attention_tv);
            //头条广告的view
            guanggao_tv = (TextView) convertView.findViewById(R.id.guanggao_tv);

            //用户头像
            userIcon = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_userIcon01);
            //设置内容中的图片icon
            contentIv = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_content_iv);
            //用户性别 userSex ，修修钻等级
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            xiu_xiu_zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);//修修钻图标
            play = (ImageView) convertView.findViewById(R.id.play);
            dianzanLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_dianzan_ll);
            songhuaLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_songhua_ll);
            commentLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_comment_ll);
            attentionLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_attention_ll);
            // The four counter containers are also collected into this list, in the order like,
            // flower, comment, follow.
            linearLayouts.add(dianzanLl);
            linearLayouts.add(songhuaLl);
            linearLayouts.add(commentLl);
            linearLayouts.add(attentionLl);
        }
    }
}
