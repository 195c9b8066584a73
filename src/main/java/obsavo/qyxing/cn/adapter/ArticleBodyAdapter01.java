/*
 * A variant adapter for article body blocks that shows images decoded from local files instead of
 * loading them from the network. Row view types follow the same mapping (type 1 text, 2 and 3
 * image, anything else the text type), and views are recycled through holders stored in the tag.
 * Text rows are tagged with their position and wired to a listener supplied by the caller, which
 * can read that tag to tell which block was tapped. Image rows are sized to screen width times the
 * ratio in the block's content, and the play icon shows only for type 3.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.ArticleModel;

public class ArticleBodyAdapter01 extends BaseAdapter {

    private final int TEXT_TYPE = 0;//文字类型
    private final int IMAGE_TYPE = 1;//图片类型
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen;

    public ArticleBodyAdapter01(List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen, View.OnClickListener onClickListener) {

        this.bodyObjBeen = bodyObjBeen;
        mOnClickListener = onClickListener;

    }

    /**
     * Caller-supplied handler attached to every text row with non-blank content.
     */
    private View.OnClickListener mOnClickListener;

    @Override
    public int getViewTypeCount() {
        return 2;//固定两种item类型
    }

    @Override
    public int getItemViewType(int position) {
        //    1：图文 文本     2：图文 图片     3：图文 视频
        int type = bodyObjBeen.get(position).getType();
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewTextHolder viewTextHolder = null;
        ViewImageHolder viewImageHolder = null;

        // The fill switch below branches on this same type, so the holder it dereferences is the
        // one obtained here.
        int itemType = getItemViewType(position);

        if (convertView == null) {
            switch (itemType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text_view01, parent, false);
                    viewTextHolder = new ViewTextHolder(view);
                    view.setTag(viewTextHolder);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_image_view, parent, false);
                    viewImageHolder = new ViewImageHolder(view);
                    view.setTag(viewImageHolder);
                    break;
            }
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

        // 填充数据
        if (bodyObjBeen == null || bodyObjBeen.size() == 0) {
            return view;
        }
        switch (itemType) {
            case 0:
                if (!TextUtils.isEmpty(bodyObjBeen.get(position).getContent())) {
                    viewTextHolder.textView.setText(bodyObjBeen.get(position).getContent());
                    // The position tag lets the shared listener find the tapped block; it sits on
                    // the TextView because the row's own tag holds the holder.
                    viewTextHolder.textView.setTag(position);
                    viewTextHolder.textView.setOnClickListener(mOnClickListener);
                }
                break;
            case 1:
                // Rows without a local file show no picture, size or play icon of a recycled row.
                if (bodyObjBeen.get(position).getImageFile() == null) {
                    viewImageHolder.imageView.setImageBitmap(null);
                    viewImageHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    viewImageHolder.play.setVisibility(View.GONE);
                    // Returns before the ratio is parsed, so blocks without a file need no numeric
                    // content.
                    return view;
                }
                String filePath = bodyObjBeen.get(position).getImageFile().getPath();
                // A sample size of 1 decodes at full resolution; a file that fails to decode
                // yields a null bitmap, which leaves the image empty.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath, getBitmapOption(1));
                viewImageHolder.imageView.setImageBitmap(bitmap);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                layoutParams.width = width;
                String content = bodyObjBeen.get(position).getContent();
                // No fallback ratio here, so the content must parse as a decimal; for example
                // "1.5" with width 720 gives height 1080.
                double ratio = Double.parseDouble(content);
                layoutParams.height = (int) (width * ratio);
                viewImageHolder.imageView.setLayoutParams(layoutParams);
                int type = bodyObjBeen.get(position).getType();
                // Type 2 hides the icon with GONE and type 3 shows it; image rows get no click
                // listeners in this adapter.
                if (type == 2) {
                    viewImageHolder.play.setVisibility(View.GONE);
                } else if (type == 3) {
                    viewImageHolder.play.setVisibility(View.VISIBLE);
                }
                break;

        }
        return view;
    }

    public class ViewTextHolder {

        TextView textView;

        public ViewTextHolder(View view) {
            textView = (TextView) view.findViewById(R.id.article_text);
        }
    }

    public class ViewImageHolder {
        ImageView imageView, play;

        public ViewImageHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.article_image);
            play = (ImageView) view.findViewById(R.id.play);
        }
    }

    /**
     * Builds the decode options and requests a garbage collection first, once per bitmap decode;
     * inPurgeable lets the system reclaim the decoded pixel memory.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }
}
