/*
 * Fills a ListView with saved article rows from one shared list. Each row shows author details,
 * four counters, a title, one text paragraph and one image or video cover. A list holding only a
 * row with id -1 is drawn as a single empty-state view instead. getView binds each row through a
 * ViewHolder kept in the view's tag and re-attaches click handlers for the current position.
 * Tapping the avatar opens CompanyActivity, tapping the body opens ArticleInfoActivity with the
 * row as JSON, and a confirmed long press calls deleteMethod, which removes the row and refreshes
 * the list once the server answers with code 0.
 */
package obsavo.qyxing.cn.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import obsavo.qyxing.cn.modle.ResultModel;
import obsavo.qyxing.cn.netConfig.NetConfig;
import obsavo.qyxing.cn.utils.ColorUtils;
import obsavo.qyxing.cn.utils.MyGson;
import obsavo.qyxing.cn.utils.SetLevelIv;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CollectListViewAdapter extends BaseAdapter {
    /**
     * Held by reference to the caller's list, so the removals done in deleteMethod shrink that
     * same list object.
     */
    private List<ArticleModel.RowsBean> bodyRowsBean;
    private View.OnClickListener onClickListener;

    public CollectListViewAdapter(View.OnClickListener onClickListener, View.OnLongClickListener mOnLongClickListener , List<ArticleModel.RowsBean> bodyRowsBean) {

        this.onClickListener = onClickListener;
        this.mOnLongClickListener = mOnLongClickListener;
        this.bodyRowsBean = bodyRowsBean;
    }

    private View.OnLongClickListener mOnLongClickListener ;

    /**
     * Leaves mOnLongClickListener null.
     */
    public CollectListViewAdapter(View.OnClickListener onClickListener, List<ArticleModel.RowsBean> bodyRowsBean) {
        this.onClickListener = onClickListener;
        this.bodyRowsBean = bodyRowsBean;
    }

    /**
     * Leaves both listeners null.
     */
    public CollectListViewAdapter(List<ArticleModel.RowsBean> bodyRowsBean) {
        this.bodyRowsBean = bodyRowsBean;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-state row has its own type, so a recycled view always matches its row's layout.
        return bodyRowsBean.size() == 1 && bodyRowsBean.get(0).getId() == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: 0 for the empty-state row and 1 for article rows, matching the values
        // getItemViewType returns.
        return 2;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView requests no views at all.
        return bodyRowsBean == null ? 0 : bodyRowsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyRowsBean == null ? null : bodyRowsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after deleteMethod removes a row, every later row's id drops
        // by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The empty-state marker is a list of exactly one row with id -1. That view is inflated
        // anew on every call rather than reused, and it gets an EmptyViewHolder as its tag.
        if (bodyRowsBean.size() == 1 && bodyRowsBean.get(0).getId() == -1) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(convertView);
            convertView.setTag(emptyViewHolder);
        } else {

            final ViewHolder holderBody;
            // A null convertView means there is nothing to recycle. Otherwise the ListView hands
            // back a view of the same type, which already carries a ViewHolder tag from an earlier
            // call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_home_xiu_xiu, parent, false);
                holderBody = new ViewHolder(convertView);
                convertView.setTag(holderBody);
            } else {
                holderBody = (ViewHolder) convertView.getTag();
            }

            // True only when the first row has id -1 and other rows follow it; the row view is
            // then returned without any field filled in.
            if (bodyRowsBean == null || bodyRowsBean.size() == 0 || bodyRowsBean.get(0).getId() == -1) {
                return convertView;
            }

            if (bodyRowsBean.get(position).getAuthor() != null) {
                //昵称
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getNickname())) {
                    holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getNickname());
                } else if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getMobile())) {
                    holderBody.userName.setText(bodyRowsBean.get(position).getAuthor().getMobile());
                }

                //头像
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getAuthor().getHeadUrl())) {
                    holderBody.userIcon.setVisibility(View.VISIBLE);

                    String headUrl;
                    // Relative paths get the resource host prefixed, so "a/b.jpg" becomes
                    // NetConfig.HEAD_RES_URL + "a/b.jpg". Values starting with "http", including
                    // "https" ones, are used unchanged.
                    if (!bodyRowsBean.get(position).getAuthor().getHeadUrl().startsWith("http")) {
                        headUrl = NetConfig.HEAD_RES_URL + bodyRowsBean.get(position).getAuthor().getHeadUrl();
                    } else {
                        headUrl = bodyRowsBean.get(position).getAuthor().getHeadUrl();
                    }
                    try{

                        // The placeholder shows while loading and the same drawable on failure. An
                        // OutOfMemoryError is caught and printed so the rest of the row still
                        // binds.
                        Glide.with(parent.getContext()).load(headUrl).placeholder(R.drawable.logio_gray).error(R.drawable.logio_gray).into(holderBody.userIcon);

                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                        System.out.println("这里内存溢出啦");

                    }
                } else {
                    // Loading the default drawable through Glide also replaces whatever avatar a
                    // recycled view still held.
                    Glide.with(parent.getContext()).load(R.drawable.logio_gray).into(holderBody.userIcon);
                }

                //性别
                int sex = bodyRowsBean.get(position).getAuthor().getSex();
                // Sex code 2 selects the icon; any other value clears the selection, so a recycled
                // view never keeps the previous row's state.
                if (sex == 2) {//女
                    holderBody.userSex.setSelected(true);
                } else {
                    holderBody.userSex.setSelected(false);
                }
                //钻石图标
                SetLevelIv.setLevelImage(parent.getContext(), bodyRowsBean.get(position).getAuthor().getVipLevel(), holderBody.zuan);


                // The position is captured when the row is bound and the row is read again at
                // click time; its author's role, id, sex and absId go into the intent as extras.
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
            }


            //点赞、送花、评论、关注
            if (bodyRowsBean.get(position) != null) {
                // The empty-string prefix turns each count into text; a bare int handed to setText
                // would be taken as a string resource id.
                holderBody.dianzanCount.setText("" +bodyRowsBean.get(position).getBringNum());
                holderBody.songhuaCount.setText("" +bodyRowsBean.get(position).getFlowerNum() );
                holderBody.commentCount.setText("" +bodyRowsBean.get(position).getCommentNum());
                // The follow count is read from the author; a row without one shows 0.
                holderBody.attentionCount.setText("" + (bodyRowsBean.get(position).getAuthor() == null ? 0 : bodyRowsBean.get(position).getAuthor().getInFollow()));


                //让图片显示出来
                holderBody.contentIv.setVisibility(View.VISIBLE);

                //决定广告
                if("头条广告".endsWith(bodyRowsBean.get(position).getCidName())){
                    // The label shows when the row's category name is a suffix of the literal, an
                    // exact match included. It is hidden in every other case so a recycled view
                    // loses it.
                    holderBody.guanggao_tv.setVisibility(View.VISIBLE);
                }else{
                    holderBody.guanggao_tv.setVisibility(View.GONE);
                }
                //头条
                if (!TextUtils.isEmpty(bodyRowsBean.get(position).getTitle())) {
                    holderBody.title.setText( "" + bodyRowsBean.get(position).getTitle());
                } else {
                    // Without a title, the first body element with non-empty content becomes the
                    // title. For example, body [image with no content, text "Hi"] gives the title
                    // "Hi".
                    if(bodyRowsBean.get(position).getBody().length != 0){
                        for(int i = 0;i < bodyRowsBean.get(position).getBody().length;i++){
                            if(!TextUtils.isEmpty(bodyRowsBean.get(position).getBody()[i].getContent())){
                                holderBody.title.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                                break;
                            }
                        }
                    }
                }

                ArticleModel.RowsBean.BodyObjBean[] body = bodyRowsBean.get(position).getBody();


                // isHaveIv marks the image slot as filled and isfirstP the text slot; only the
                // first element of each kind is shown.
                boolean isHaveIv = false;
                boolean isfirstP = false;
                // Type 1 is text, 2 an image and 3 a video shown by its cover image. For example,
                // body [type 2, type 1, type 3] loads element 0's image with the play icon hidden,
                // sets element 1's text and then breaks, so the video is never reached.
                for (int i = 0; i < body.length; i++) {
                    if (body[i].getType() == 1 && !isfirstP) {//最多显示一个P
                        holderBody.contentTv.setText(bodyRowsBean.get(position).getBody()[i].getContent());
                        isfirstP = true;
                    }
                    if (body[i].getType() == 3 && !isHaveIv) {
                        Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holderBody.contentIv);
                        holderBody.play.setVisibility(View.VISIBLE);
                        // Copied to a final local so the listener keeps this element's URL. An
                        // empty URL shows a toast instead of starting PlayVideoActivity.
                        final String videoUrl = body[i].getVideoUrl();
                        holderBody.play.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL+videoUrl);
                                if(!TextUtils.isEmpty(videoUrl)){
                                    parent.getContext().startActivity(intent);
                                }else{
                                    Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        isHaveIv = true;
                    }
                    if (body[i].getType() == 2 && !isHaveIv) {
                        Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + body[i].getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(holderBody.contentIv);
                        // Invisible rather than gone, so the icon still takes its space in the
                        // layout.
                        holderBody.play.setVisibility(View.INVISIBLE);
                        isHaveIv = true;
                    }
                    if (isfirstP && isHaveIv) {
                        break;
                    }
                }
                // These resets are needed because views are recycled: without them a row lacking
                // text or media would show the previous row's content.
                if (!isfirstP) {//如果没有文字显示，文本显示空
                    holderBody.contentTv.setText("");
                }
                if (!isHaveIv) {//如果没有图片显示，显示默认图片
                    Glide.with(parent.getContext()).load(R.drawable.ease_default_image).into(holderBody.contentIv);
                    holderBody.play.setVisibility(View.INVISIBLE);
                }
            }

            holderBody.bodyRl.setTag(position);
            // Re-set on every bind so that a recycled view opens the row now at this position, not
            // the one it showed before.
            holderBody.bodyRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), ArticleInfoActivity.class);

                    Bundle bundle = new Bundle();
                    // The row is passed as JSON text in a Bundle under "rowsBean". Disabled HTML
                    // escaping keeps characters such as < and & literal, and any Date fields are
                    // written in the given pattern.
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
            holderBody.bodyRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Ask before deleting. Confirming calls deleteMethod with the article id and
                    // this row's position. The long press is consumed, so no click follows it.
                    new AlertDialog.Builder(parent.getContext()).setTitle("是否删除收藏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the position captured when this view was bound, both to
                                    // pick the id and as the index deleteMethod removes.
                                    deleteMethod(bodyRowsBean.get(position).getId(), parent.getContext(), position);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                    return true;
                }
            });

        }
        return convertView;
    }


    /**
     * Holds a row's child views, looked up once per inflated view, so rebinding avoids repeated
     * findViewById calls.
     */
    public class ViewHolder {
        RelativeLayout bodyRl;
        TextView userName;
        TextView title;
        TextView contentTv;
        TextView dianzanCount;
        TextView songhuaCount;
        TextView commentCount;
        TextView attentionCount;
        ImageView userIcon;
        TextView guanggao_tv;
        ImageView contentIv;
        ImageView userSex;
        ImageView zuan;
        ImageView play;
        List<TextView> textViews = new ArrayList<>();
        List<ImageView> imageViews = new ArrayList<>();
        List<LinearLayout> linearLayouts = new ArrayList<>();
        LinearLayout dianzanLl;
        LinearLayout songhuaLl;
        LinearLayout commentLl;
        LinearLayout attentionLl;

        public ViewHolder(View convertView) {
            bodyRl = (RelativeLayout) convertView.findViewById(R.id.xiu_xiu_item_relativeLayout);
            userName = (TextView) convertView.findViewById(R.id.xiu_xiu_user_name);
            title = (TextView) convertView.findViewById(R.id.xiu_xiu_item_title);
            // The title colour is applied once, when the holder is built, not on each bind.
            ColorUtils.setMyTextColor(title);//设置颜色
            contentTv = (TextView) convertView.findViewById(R.id.xiu_xiu_item_content);
            dianzanCount = (TextView)convertView.findViewById(R.id.dianzan_tv);
            songhuaCount = (TextView)convertView.findViewById(R.id.songhua_tv);
            commentCount = (TextView)convertView.findViewById(R.id.comment_tv);
            attentionCount = (TextView)convertView.findViewById(R.id.attention_tv);
            guanggao_tv = (TextView)convertView.findViewById(R.id.guanggao_tv);
            userIcon = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_userIcon01);
            contentIv = (ImageView) convertView.findViewById(R.id.xiu_xiu_item_content_iv);
            userSex = (ImageView) convertView.findViewById(R.id.xiu_xiu_sex);
            zuan = (ImageView) convertView.findViewById(R.id.xiu_xiu_zuan);
            play = (ImageView)convertView.findViewById(R.id.play);
            dianzanLl = (LinearLayout)convertView.findViewById(R.id.xiu_xiu_item_dianzan_ll);
            songhuaLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_songhua_ll);
            commentLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_comment_ll);
            attentionLl = (LinearLayout) convertView.findViewById(R.id.xiu_xiu_item_attention_ll);
            // The four counter layouts are collected in display order: dianzanLl, songhuaLl,
            // commentLl, attentionLl.
            linearLayouts.add(dianzanLl);
            linearLayouts.add(songhuaLl);
            linearLayouts.add(commentLl);
            linearLayouts.add(attentionLl);
        }
    }

    /**
     * Sends a GET to NetConfig.DELETE_COLLECT with the id appended, so id 42 requests
     * DELETE_COLLECT + "42". The local list changes only after the server reply has been parsed.
     */
    private void deleteMethod(int id, final Context context, final int position) {
        RequestParams requestParams = new RequestParams(NetConfig.DELETE_COLLECT+id);
        x.http().get(requestParams , new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResultModel resultModel = MyGson.gson.fromJson(result, ResultModel.class);
                // Code 0 means success. Removing position 2 of five rows leaves four: the rows at
                // 3 and 4 move to 2 and 3, and notifyDataSetChanged rebinds them with their new
                // positions. Any other code only shows the failure toast.
                if(resultModel.getCode() == 0 ){
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    bodyRowsBean.remove(position);
                    notifyDataSetChanged();
                }else{
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            // Network errors, cancellation and completion run no code, so a failed request leaves
            // the row in place with no message shown.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
