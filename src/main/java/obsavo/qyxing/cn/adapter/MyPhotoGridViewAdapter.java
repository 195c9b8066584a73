/*
 * Fills a grid of photo cells from a list of article body parts, drawing an image and a tap
 * handler only for parts whose type is 2. Each image loads through Glide from
 * NetConfig.HEAD_RES_URL joined to the part's relative path, with ease_default_image as both
 * placeholder and error image. A tap serializes the whole list to JSON with Gson and opens
 * PhotoDialog with that JSON plus the tapped index, so the dialog gets every part rather than just
 * the tapped one.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.activity.PhotoDialog;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.netConfig.NetConfig;

public class MyPhotoGridViewAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; getCount and skip both read it, so any later change to this
     * list shows up on the next refresh or tap.
     */
    private List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen;

    public MyPhotoGridViewAdapter(List<ArticleModel.RowsBean.BodyObjBean> bodyObjBeen) {
        this.bodyObjBeen = bodyObjBeen;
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
        final ViewHolder viewHolder;
        // A new cell is inflated and its holder stored as the view tag only when nothing is
        // recycled; a recycled cell hands back its cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid_view_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (bodyObjBeen == null || bodyObjBeen.size() == 0) {
        } else {
            // Cells for other part types are left untouched; in MyPhotoPullAdapter only type 2
            // parts are passed in, so every cell there takes this branch.
            if (bodyObjBeen.get(position).getType() == 2) {
                // No separator is added, so an imgUrl of "a/b.jpg" becomes HEAD_RES_URL followed
                // directly by "a/b.jpg".
                String imageUrl = NetConfig.HEAD_RES_URL + bodyObjBeen.get(position).getImgUrl();
                Glide.with(parent.getContext()).load(imageUrl).placeholder(R.drawable.ease_default_image).error(R.drawable.ease_default_image).into(viewHolder.photo);
                viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skip(position, parent);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * The extras are "rowsBean", the JSON of the full list, and "position", an index into that
     * same list, so the dialog can find the tapped photo within it.
     */
    private void skip(final int position, final ViewGroup parent) {
        Intent intent = new Intent(parent.getContext(), PhotoDialog.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("rowsBean", gson.toJson(bodyObjBeen));
        bundle.putInt("position",position);
        intent.putExtras(bundle);
        parent.getContext().startActivity(intent);
    }

    /**
     * Caches the single ImageView lookup so recycled cells skip findViewById.
     */
    private class ViewHolder {
        ImageView photo;

        public ViewHolder(View convertView) {
            this.photo = (ImageView) convertView.findViewById(R.id.photo_image_view);
        }
    }
}
