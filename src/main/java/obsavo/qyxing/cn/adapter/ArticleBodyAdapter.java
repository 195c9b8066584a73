/*
 * Binds an article's body blocks to a ListView, using a text row or an image row depending on each
 * block's numeric type (1 text, 2 picture, 3 video). A separate empty layout is used when the list
 * holds one block of type -1. getView first inflates or recycles a row through getItemViewType and
 * a holder kept in the view's tag, then fills it. Text rows get tappable web links. Image rows
 * load the picture with Glide, are sized to screen width times a ratio read from the block's
 * content, and get click handlers. Picture taps open an "http" link in a viewer or else
 * PhotoDialog; video taps and the play icon open PlayVideoActivity.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.PhotoDialog;
import obsavo.qyxing.cn.activity.PlayVideoActivity;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;

public class ArticleBodyAdapter extends BaseAdapter {

    private final int TEXT_TYPE = 0;//文字类型
    private final int IMAGE_TYPE = 1;//图片类型
    /**
     * Blocks shown in list order; getCount reports zero rows when this is null.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen;
    /**
     * A block type value taken from the data, marking the list as empty; it is not one of the two
     * view types returned by getItemViewType.
     */
    private final int EMPTY_TYPE = -1;
    private List<Integer> emptyData;

    public ArticleBodyAdapter(List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen) {
        this.bodyObjBeen = bodyObjBeen;
    }

    public ArticleBodyAdapter(List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen, List<Integer> emptyData) {
        this.bodyObjBeen = bodyObjBeen;
        this.emptyData = emptyData;
    }
    /**
     * Must cover every value getItemViewType returns (0 and 1) so the ListView keeps one recycle
     * pool per layout; the empty layout is recycled in pool 0 because type -1 maps to 0.
     */
    @Override
    public int getViewTypeCount() {
        return 2;//固定两种item类型
    }

    @Override
    public int getItemViewType(int position) {
        //    1：图文 文本     2：图文 图片     3：图文 视频
        int type = bodyObjBeen.get(position).getType();
        // Types 2 and 3 share the image layout and differ only in the play icon and click action;
        // any other type, including -1, falls to BaseAdapter's default of 0, the text view type.
        if (type == 1) {
            return TEXT_TYPE;
        } else if (type == 2) {
            return IMAGE_TYPE;
        } else if (type == 3) {
            return IMAGE_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public int getCount() {
        return bodyObjBeen == null ? 0 : bodyObjBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works in two phases: obtain a row view plus the holder matching itemType, then fill it. The
     * holder for the other view type stays null, so the fill switch must branch on the same
     * itemType as the first phase.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewTextHolder viewTextHolder = null;
        ViewImageHolder viewImageHolder = null;
        EmptyViewHolder viewEmptyHolder = null;
        int itemType = getItemViewType(position);


        if (convertView == null) {
            // Checked before the view type: a list holding exactly one block of type -1 shows the
            // empty layout, whatever position is asked for.
            if (bodyObjBeen.size() == 1 && bodyObjBeen.get(0).getType() == EMPTY_TYPE) {
                // 如果给定的内容为空，不论当前页码是多少，都只显示这条内容
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
                viewEmptyHolder = new EmptyViewHolder(view);
                view.setTag(viewEmptyHolder);
            } else {
                switch (itemType) {
                    case 0:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text_view, parent, false);
                        viewTextHolder = new ViewTextHolder(view);
                        view.setTag(viewTextHolder);
                        break;
                    case 1:
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_image_view, parent, false);
                        viewImageHolder = new ViewImageHolder(view);
                        view.setTag(viewImageHolder);
                        break;
                }
            }
        } else {

            // A recycled view in the empty case is returned as it is, since the empty row has
            // nothing to fill.
            if (bodyObjBeen.size() == 1 && bodyObjBeen.get(0).getType() == EMPTY_TYPE) {
                return convertView;
            } else {
                switch (itemType) {
                    case 0:
                        viewTextHolder = (ViewTextHolder) view.getTag();
                        break;
                    case 1:
                        viewImageHolder = (ViewImageHolder) view.getTag();
                        break;
                }
            }
        }

        // 填充数据
        final String link;
        // In the empty case this guard skips filling, so a freshly inflated empty view is returned
        // without data.
        if (bodyObjBeen != null && bodyObjBeen.size() != 0) {
            if (bodyObjBeen.get(0).getType() != EMPTY_TYPE){
                // 当第一条内容不是空时，再填充其它条的内容
                switch (itemType) {
                    case 0:
                        // Blank content skips the setText call and the link setup altogether.
                        if (!TextUtils.isEmpty(bodyObjBeen.get(position).getContent())) {
                            viewTextHolder.textView.setText(bodyObjBeen.get(position).getContent());
                            // The auto-link mask plus LinkMovementMethod together make web URLs
                            // inside the text tappable.
                            viewTextHolder.textView.setAutoLinkMask(Linkify.WEB_URLS);
                            viewTextHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(bodyObjBeen.get(position).getImgUrl())) {
                            // The block's image URL is a path appended to NetConfig.HEAD_RES_URL;
                            // the default image shows while loading and when loading fails.
                            Glide.with(parent.getContext()).load(NetConfig.HEAD_RES_URL + bodyObjBeen.get(position).getImgUrl()).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(viewImageHolder.imageView);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
                            // Screen width in pixels; the row image always spans the full width.
                            int width = wm.getDefaultDisplay().getWidth();
                            int height = wm.getDefaultDisplay().getHeight();
                            layoutParams.width = width;
                            // 获取图片宽高比
                            String content = bodyObjBeen.get(position).getContent();
                            // For image blocks the content field carries the height-to-width ratio
                            // as a decimal string. A null or non-numeric value is logged and the
                            // ratio stays 1, which gives a square image.
                            double ratio = 1;
                            try {
                                ratio = Double.parseDouble(content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 按原图宽高比、屏幕宽设置图片高
                            layoutParams.height = (int) (width * ratio);
                            viewImageHolder.imageView.setLayoutParams(layoutParams);

                            // Held in a final local so the anonymous click listener below can read
                            // it.
                            link = bodyObjBeen.get(position).getLink();
                            int type = bodyObjBeen.get(position).getType();
                            // Listeners are set anew on each bind, replacing those left from the
                            // row's previous position.
                            if (type == 2) {
                                viewImageHolder.play.setVisibility(View.INVISIBLE);
                                viewImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Links starting with "http" open through ACTION_VIEW; any
                                        // other link, including null, opens PhotoDialog at this
                                        // position through skip.
                                        if (link != null && link.startsWith("http")) {
                                            Uri uri = Uri.parse(bodyObjBeen.get(position).getLink());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            parent.getContext().startActivity(intent);
                                        } else {
                                            skip(position, parent);
                                        }

                                    }
                                });
                            } else if (type == 3) {
                                // Video blocks show the play icon, and a tap on the image also
                                // opens the player.
                                viewImageHolder.play.setVisibility(View.VISIBLE);
                                viewImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                        // The activity starts only when the block has a video
                                        // path; otherwise a short toast appears.
                                        intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + bodyObjBeen.get(position).getVideoUrl());
                                        if (!TextUtils.isEmpty(bodyObjBeen.get(position).getVideoUrl())) {
                                            parent.getContext().startActivity(intent);
                                        } else {
                                            Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            }
                            // Set for both image types; on picture blocks the icon was made
                            // invisible above.
                            viewImageHolder.play.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(v.getContext(), PlayVideoActivity.class);
                                    intent.putExtra("videoUrl", NetConfig.HEAD_RES_URL + bodyObjBeen.get(position).getVideoUrl());
                                    if (!TextUtils.isEmpty(bodyObjBeen.get(position).getVideoUrl())) {
                                        parent.getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(parent.getContext(), "没内容", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                        break;
                }
            }

        }

        return view;
    }
    private class EmptyViewHolder {
        TextView textView;

        public EmptyViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.empty_item_tv);
        }
    }

    /**
     * Caches the text row's view so that a recycled row skips findViewById; it is stored in the
     * row's tag.
     */
    public class ViewTextHolder {

        TextView textView;

        public ViewTextHolder(View view) {
            textView = (TextView) view.findViewById(R.id.article_text);
        }
    }

    /**
     * Holds the picture view and the play icon overlay of an image row; it is stored in the row's
     * tag.
     */
    public class ViewImageHolder {
        ImageView imageView, play;

        public ViewImageHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.article_image);
            play = (ImageView) view.findViewById(R.id.play);
        }
    }

    /**
     * Passes every block, serialized to JSON by Gson under "rowsBean", together with the tapped
     * index under "position", so PhotoDialog receives the full list and where to start.
     */
    private void skip(int position, ViewGroup parent) {
        Intent intent = new Intent(parent.getContext(), PhotoDialog.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("rowsBean", gson.toJson(bodyObjBeen));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        parent.getContext().startActivity(intent);
    }
}
