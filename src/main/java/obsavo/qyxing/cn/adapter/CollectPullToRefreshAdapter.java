/*
 * Binds a list of ArticleModel rows into a list view using two row layouts: an empty-state row
 * when the list holds exactly one entry with id -1, and an article row otherwise. For each article
 * row, getView fills a cached ViewHolder with the author's name, avatar, sex state and level icon,
 * the four counts and a title. From the body array it also takes the first text block and the
 * first image or video cover. An avatar tap opens CompanyActivity and a play tap opens
 * PlayVideoActivity. A tap on the whole row goes to the listener passed in, which finds its row
 * through the position stored as the row's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.CompanyActivity;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.SetLevelIv;

/**
 * 我的收藏listView上拉加载，下拉刷新 adapter
 */

public class CollectPullToRefreshAdapter extends BaseAdapter {

    /**
     * Receives every whole-row tap and is attached to each article row in getView; it stays null
     * when the one-argument constructor is used.
     */
    private View.OnClickListener onClickListener;
    /**
     * Held as passed and read again on every bind and click; a single entry with id -1 marks the
     * empty state.
     */
    private List<ArticleModel.RowsBean> bodyRowsBean;

    public CollectPullToRefreshAdapter(List<ArticleModel.RowsBean> bodyRowsBean) {
        this.bodyRowsBean = bodyRowsBean;
    }

    public CollectPullToRefreshAdapter(View.OnClickListener onClickListener, List<ArticleModel.RowsBean> bodyRowsBean) {
        this.onClickListener = onClickListener;
        this.bodyRowsBean = bodyRowsBean;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-state row has its own type, so a recycled view always carries the holder its
        // row needs.
        return bodyRowsBean.size() == 1 && bodyRowsBean.get(0).getId() == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns: 0 for the empty-state row and 1 for
        // article rows.
        return 2;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return bodyRowsBean == null ? 0 : bodyRowsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyRowsBean == null ? null : bodyRowsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Stays null for the empty-state row, which makes the binding block below skip that row.
        ViewHolder holderBody = null;
        if (convertView == null) {
            // The empty state is a list of exactly one entry whose id is -1; for example, [id -1]
            // inflates item_empty_view, while [id -1, id 5] inflates the article layout for both
            // rows.
            if (bodyRowsBean.size() == 1 && bodyRowsBean.get(0).getId() == -1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(convertView);
                convertView.setTag(emptyViewHolder);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_home_xiu_xiu, parent, false);
                holderBody = new ViewHolder(convertView);
                convertView.setTag(holderBody);
            }
        } else {
            // The same test as getItemViewType picks the cast, so the recycled view handed back by
            // the list carries the holder type this branch expects.
            if (bodyRowsBean.size() == 1 && bodyRowsBean.get(0).getId() == -1) {
                EmptyViewHolder tag = (EmptyViewHolder) convertView.getTag();
            } else {
                holderBody = (ViewHolder) convertView.getTag();
            }
        }
        // the empty view has no item holder to fill
        if (bodyRowsBean != null && holderBody != null) {
            // Author fields are bound only when an author exists; without one, the name, avatar,
            // sex and level views are left as they are.
            if (bodyRowsBean.get(position).getAuthor() != null) {

                // The nickname is used first, then the mobile number; if both are empty, the name
                // view is not set.
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getNickname())) {

                    holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getNickname());
                } else {
                    if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getMobile())) {

                        holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getMobile());
                    }
                }
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getHeadUrl())) {
                    holderBody.userIcon.setVisibility(View.VISIBLE);
                    String headUrl;
                    // Any path starting with "http" (so https too) is used as is; a relative path
                    // such as "img/a.png" becomes NetConfig.HEAD_RES_URL followed by "img/a.png".
                    boolean isAbsolute = bodyRowsBean.get(position).getAuthor().getHeadUrl().startsWith("http");
                    if (!isAbsolute) {
                        headUrl = NetConfig.HEAD_RES_URL + bodyRowsBean.get(position).getAuthor().getHeadUrl();
                    } else {
                        headUrl = bodyRowsBean.get(position).getAuthor().getHeadUrl();
                    }
                    try {
                        // The placeholder and error images are both logio_gray; an
                        // OutOfMemoryError while starting the load is printed, and the icon keeps
                        // its current image.
                        Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holderBody.userIcon);
                    } catch (OutOfMemoryError e) {
                        System.out.println("这里内存溢出啦");
                    }
                } else {
                    // Loading the gray logo explicitly replaces any avatar a recycled row may
                    // still show.
                    Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holderBody.userIcon);
                }
                // The listener reads bodyRowsBean through the captured position at click time, so
                // it opens whichever author is at that index when tapped, passing role, id, sex,
                // and absId as userId.
                holderBody.userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentIcon = new Intent();
                        intentIcon.setClass(parent.getContext(), CompanyActivity.class);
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
                // Sex code 2 selects the sex icon and any other value clears it; both branches are
                // needed because holders are reused across rows.
                int sex = bodyRowsBean.get(position).getAuthor().getSex();
                if (sex == 2) {
                    holderBody.userSex.setSelected(true);
                } else {
                    holderBody.userSex.setSelected(false);
                }
                SetLevelIv.setLevelImage(parent.getContext(), bodyRowsBean.get(position).getAuthor().getVipLevel(), holderBody.zuan);

            }
            // 点赞数量
            if (bodyRowsBean.get(position) != null) {
                // Counts become text by string concatenation; when the author is missing, the
                // follow count shows 0.
                holderBody.dianzanCount.setText("" + bodyRowsBean.get(position).getBringNum() + "");
                //送花数量
                holderBody.songhuaCount.setText("" + bodyRowsBean.get(position).getFlowerNum() + "");
                //评论数量
                holderBody.commentCount.setText("" + bodyRowsBean.get(position).getCommentNum() + "");
                //关注数量
                holderBody.attentionCount.setText("" + (bodyRowsBean.get(position).getAuthor() == null ? 0 : bodyRowsBean.get(position).getAuthor().getInFollow()) + "");
                // endsWith is called on the literal, so the ad label shows when the category name
                // is a trailing part of "头条广告", such as the full "头条广告"; otherwise it is hidden,
                // which also resets recycled rows.
                if ("头条广告".endsWith(bodyRowsBean.get(position).getCidName())) {
                    holderBody.guanggao_tv.setVisibility(View.VISIBLE);

                } else {
                        holderBody.guanggao_tv.setVisibility(View.GONE);
                }
                // 秀秀标题
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getTitle())) {
                    // Without a title, the first body block with non-empty content becomes the
                    // title; if no block has any content, the title is not set.
                    holderBody.title.setText("" + bodyRowsBean.get(position).getTitle() + "");
                } else {
                    if (bodyRowsBean.get(position).getBody().length != 0) {
                        for (int i = 0; i < bodyRowsBean.get(position).getBody().length; i++) {
                            if (!TextUtils.isEmpty(bodyRowsBean.get(position).getBody()[i].getContent())) {

                                holderBody.title.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                                break;
                            }
                        }
                    }
                }
                //秀秀详情结构
                ArticleModel.RowsBean.BodyObjBean[] body = bodyRowsBean.get(position).getBody();

                // One pass keeps the first type 1 block as text and the first type 2 or type 3
                // block as the picture, and stops once both are found. For body [type 2, type 1,
                // type 3], the image comes from index 0 and the text from index 1, and the loop
                // ends before the video at index 2.
                boolean isHaveIv = false;
                boolean isfirstP = false;
                for(int i = 0; i < body.length; i++) {
                    if (body[i].getType() == 1) {
                        if (!isfirstP) {
                            holderBody.contentTv.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                            isfirstP = true;
                        }
                    }
                    if (body[i].getType() == 3) {
                        if (!isHaveIv) {
                            // A type 3 block shows its image as a cover with the play icon
                            // visible; tapping it opens PlayVideoActivity with
                            // NetConfig.HEAD_RES_URL prefixed to the video path.
                            Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image)
                                    .error(R.drawable.ease_default_image).into(holderBody.contentIv);
                            holderBody.play.setVisibility(View.VISIBLE);
                            final String videoUrl = body[i].getVideoUrl();
                            holderBody.play.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                    intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + videoUrl);
                                    // The check uses the raw path, not the prefixed one, so an
                                    // entry with no video path shows a toast instead of starting
                                    // playback.
                                    if(!TextUtils.isEmpty(videoUrl)) {
                                        parent.getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            isHaveIv = true;
                        }
                    }
                    if (body[i].getType() == 2) {
                        if (!isHaveIv) {
                            Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image)
                                    .error(R.drawable.ease_default_image).into(holderBody.contentIv);
                            // Plain images hide the play icon that a video row may have shown
                            // before being recycled.
                            holderBody.play.setVisibility(View.INVISIBLE);
                            isHaveIv = true;
                        }
                    }
                    if (isfirstP && isHaveIv) {
                        break;
                    }
                }
                // These fallbacks clear the text, the picture and the play icon when the body has
                // no matching block, so nothing from a recycled row's previous article stays
                // visible.
                if (!isfirstP) {
                    holderBody.contentTv.setText("");
                }
                if (!isHaveIv) {
                    Glide.with(parent.getContext()).load(R.drawable.ease_default_image).into(holderBody.contentIv);
                    holderBody.play.setVisibility(View.INVISIBLE);
                }
            }
            // The position stored as the tag lets the one shared listener tell which row's layout
            // was tapped.
            holderBody.bodyRl.setTag(position);
            holderBody.bodyRl.setOnClickListener(onClickListener);
        }
        return convertView;
    }

    /**
     * Caches the child views of item_layout_home_xiu_xiu once per inflated row, so binding skips
     * findViewById.
     */
    public class ViewHolder {
        RelativeLayout bodyRl;
        TextView userName;
        ImageView userIcon;
        TextView guanggao_tv;
        ImageView userSex;
        TextView title;
        TextView contentTv;
        ImageView contentIv;
        TextView dianzanCount;
        TextView songhuaCount;
        TextView commentCount;
        TextView attentionCount;
        LinearLayout dianzanLl;
        LinearLayout songhuaLl;
        LinearLayout commentLl;
        LinearLayout attentionLl;
        ImageView zuan;
        ImageView play;
        List<TextView> textViews = new ArrayList<>();
        List<ImageView> imageViews = new ArrayList<>();
        List<LinearLayout> linearLayouts = new ArrayList<>();

        public ViewHolder(View convertView) {
            bodyRl = (RelativeLayout) convertView.findViewById(R.id.xiu_xiu_item_relativeLayout);
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            title = (TextView) convertView.findViewById(R.id.xiu_xiu_item_title);
            // The title color is set once here, when the row is created, rather than on each bind.
            ColorUtils.setMyTextColor(title);
            contentTv = (TextView) convertView.findViewById(R.id.xiu_xiu_item_content);
            dianzanCount = (TextView) convertView.findViewById(R.id.dianzan_tv);
            songhuaCount = (TextView) convertView.findViewById(R.id.songhua_tv);
            commentCount = (TextView) convertView.findViewById(R.id.comment_tv);
            attentionCount = (TextView) convertView.findViewById(R.id.attention_tv);
            guanggao_tv = (TextView)convertView.findViewById(R.id.guanggao_tv);
            userIcon = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_userIcon01);
            contentIv = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_content_iv);
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);
            play = (ImageView)convertView.findViewById(R.id.play);
            dianzanLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_dianzan_ll);
            songhuaLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_songhua_ll);
            commentLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_comment_ll);
            attentionLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_attention_ll);

            // linearLayouts holds dianzanLl, songhuaLl, commentLl and attentionLl in that order.
            linearLayouts.add(dianzanLl);
            linearLayouts.add(songhuaLl);
            linearLayouts.add(commentLl);
            linearLayouts.add(attentionLl);
        }
    }
}
