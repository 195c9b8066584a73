/*
 * Binds the paragraphs of an article being composed. Each row shows its text and either its chosen
 * picture or an add-photo button. Clicks on the text and the button go to one shared listener,
 * with the row position stored as the view's tag. When a row has a picture, getView sets the
 * following row's gone flag so that row's input layout appears. loadBigBitmp turns the picture uri
 * into a file path, through the media store or as a plain path, and decodes a downsampled bitmap
 * scaled against the screen size.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.PublishArticleModel;

public class PublishArticleListViewAdapter extends BaseAdapter {

    private List<PublishArticleModel> datas;

    /**
     * Shared by every row's text view and add-photo button; the handler learns the row from the
     * clicked view's Integer tag.
     */
    private View.OnClickListener mOnClickListener;

    public PublishArticleListViewAdapter(List<PublishArticleModel> datas, View.OnClickListener mOnClickListener) {
        this.datas = datas;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_article_paragraph_content, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount returns 0 for a null list, so the check only guards direct calls.
        if (datas != null) {
            holder.inputTextView.setText(datas.get(position).getText());
            if (datas.get(position).getImageUri() != null) {

                // The bitmap is decoded again from the file on each bind of this row, since
                // nothing caches it.
                loadBigBitmp(parent.getContext(), holder.imageView, datas.get(position).getImageUri());

                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViewBtn.setVisibility(View.GONE);

                // Once a row has a picture, the next row's flag is set so its input layout shows.
                // The change is announced only when the flag was not yet set, so that row is drawn
                // again once and no bind announces a change again.
                if (position + 1 < datas.size() && !datas.get(position + 1).isGone()) {
                    datas.get(position + 1).setGone(true);
                    this.notifyDataSetChanged();
                }

            } else {
                // Without a picture the add-photo button takes the image's place.
                holder.imageView.setVisibility(View.GONE);
                holder.imageViewBtn.setVisibility(View.VISIBLE);
            }

            // A row's input layout shows only when its gone flag is true, as set by the previous
            // row having a picture.
            holder.linearLayout.setVisibility(datas.get(position).isGone() ? View.VISIBLE : View.GONE);

            // The position tags let the shared listener tell which row was clicked; they are reset
            // on each bind because views are recycled.
            holder.inputTextView.setTag(position);
            holder.inputTextView.setOnClickListener(mOnClickListener);
            holder.imageViewBtn.setTag(position);
            holder.imageViewBtn.setOnClickListener(mOnClickListener);
        }
        return convertView;
    }

    /**
     * When no readable path is found, a centered toast is shown and the method returns without
     * touching the image view.
     */
    @SuppressWarnings("deprecation")
    public void loadBigBitmp(Context context, ImageView imageView, Uri uri) {
        // Asks the content resolver for the DATA column, which holds the picture's file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri,
                filePathColumn, null, null, null);
        String filePath;
        if (cursor != null) {
            // On an empty cursor found is false and picturePath becomes null, which leads to the
            // toast branch below.
            boolean found = cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = found ? cursor.getString(columnIndex) : null;
            cursor.close();
            // An empty result and the literal text "null" are treated the same as a missing path.
            if (picturePath != null && !picturePath.equals("null")) {
                filePath = picturePath;
            } else {
                Toast toast = Toast.makeText(context, R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
        } else {
            // No content provider answered; treat the uri as a plain file path
            File f = new File(uri.getPath());
            if (!f.exists()) {
                Toast toast = Toast.makeText(context, R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            filePath = f.getAbsolutePath();
        }


        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display size in pixels comes from the deprecated Display getters, which is why the
        // method suppresses deprecation warnings.
        int screenWidth = wManager.getDefaultDisplay().getWidth();

        int screenHeight = wManager.getDefaultDisplay().getHeight();


        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so no pixel memory is allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int bitWidth = opts.outWidth;
        int bitHeigth = opts.outHeight;

        // The sample size starts at 1 and takes the larger of the integer width and height ratios
        // to the screen. Example: a 4000x3000 image on a 1080x1920 screen gives scaleW 3 and
        // scaleh 1, so scale is 3.
        int scale = 1;
        int scaleW = bitWidth / screenWidth;
        int scaleh = bitHeigth / screenHeight;
        if (scaleW >= scaleh && scaleW > scale) {
            scale = scaleW;
        } else if (scaleW <= scaleh && scaleh > scale) {
            scale = scaleh;
        }


        // Five is added on top, so the 3 above becomes 8 and the image decodes near 500x375. An
        // image smaller than the screen gets ratios of 0, keeps 1, and ends at a sample size of 6.
        scale = scale + 5;
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        imageView.setImageBitmap(bitmap);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        int width1 = para.width;

    }

    /**
     * Holds the paragraph text, input layout, add-photo button and picture view of one row.
     */
    private class ViewHolder {
        TextView inputTextView;
        LinearLayout linearLayout;
        ImageView imageViewBtn;
        ImageView imageView;

        public ViewHolder(View convertView) {
            inputTextView = (TextView) convertView.findViewById(R.id.publish_article_edit_text_content);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.item_publish_article_paragraph_ll);
            imageViewBtn = (ImageView) convertView.findViewById(R.id.article_add_photo_iv);
            imageView = (ImageView) convertView.findViewById(R.id.publish_article_iv);
        }
    }
}
