/*
 * Lists a user's articles as rows, each with a title, a creation date, a photo count and a nested
 * grid of those photos. A list holding exactly one row with id -1 stands for "nothing to show" and
 * is drawn with item_empty_view instead. For each normal row getView scans the body parts, keeps
 * only type 2 parts, and hands them to a new MyPhotoGridViewAdapter, so the grid and the "N张照片"
 * count always come from the same filtered list.
 */
package obsavo.qyxing.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.ArticleModel;
import obsavo.qyxing.cn.userDefinedView.MyGridView;

public class MyPhotoPullAdapter extends BaseAdapter {
    /**
     * Held by reference; a list of exactly one row with id -1 marks the placeholder state.
     */
    private List<ArticleModel.RowsBean> rowsBean;

    public MyPhotoPullAdapter(List<ArticleModel.RowsBean> rowsBean) {
        this.rowsBean = rowsBean;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty placeholder row has its own type, so a recycled view always matches its row.
        return rowsBean.size() == 1 && rowsBean.get(0).getId() == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the placeholder layout and type 1 the article row, matching the two values
        // getItemViewType returns.
        return 2;
    }

    @Override
    public int getCount() {
        return rowsBean == null ? 0 : rowsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The placeholder test looks at the whole list, not at this position; getItemViewType
        // applies the same test, so a recycled view always carries the holder class this branch
        // expects.
        if (convertView == null) {
            if (rowsBean.size() == 1 && rowsBean.get(0).getId() == -1) {
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view,parent,false);
                EmptyViewHolder emptyViewHolder=new EmptyViewHolder(convertView);
                convertView.setTag(emptyViewHolder);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_photo_pull, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            if (rowsBean.size() == 1 && rowsBean.get(0).getId() == -1) {
                EmptyViewHolder tag = (EmptyViewHolder) convertView.getTag();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }
        if (rowsBean == null || rowsBean.size() == 0) {
        } else {
            // The placeholder row keeps its freshly inflated empty layout and gets no data bound.
            if (rowsBean.get(position).getId() == -1) {
            } else {
                viewHolder.title.setText(rowsBean.get(position).getTitle());
                // size always equals bodys.size(); for body types [1, 2, 3, 2] both are 2, the
                // grid gets those two parts and the label reads "2张照片".
                int size = 0;
                ArrayList<ArticleModel.RowsBean.BodyObjBean> bodys = new ArrayList<>();

                // A null or empty body yields a count of 0 and an empty grid.
                if (rowsBean.get(position).getBody() == null || rowsBean.get(position).getBody().length == 0) {
                } else {
                    for (int i = 0; i < rowsBean.get(position).getBody().length; i++) {
                        if (rowsBean.get(position).getBody()[i].getType() == 2) {
                            ++size;
                            bodys.add(rowsBean.get(position).getBody()[i]);
                        }
                    }
                }
                viewHolder.photoSize.setText(size + "张照片");

                // SimpleDateFormat built this way uses the device's default locale and time zone,
                // so the shown day depends on the device setting.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date createTime = rowsBean.get(position).getCreation();
                String format = simpleDateFormat.format(createTime);
                viewHolder.photo_date.setText(format + "");
                // A fresh grid adapter on every bind means a recycled row never keeps the previous
                // row's photos.
                MyPhotoGridViewAdapter photoGridViewAdapter = new MyPhotoGridViewAdapter(bodys);
                viewHolder.gridView.setAdapter(photoGridViewAdapter);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView photo_date;
        TextView photoSize;
        MyGridView gridView;

        public ViewHolder(View convertView) {
            gridView = ((MyGridView) convertView.findViewById(R.id.my_photo_grid_view));
            title = (TextView) convertView.findViewById(R.id.title);
            photoSize = (TextView) convertView.findViewById(R.id.photo_size);
            photo_date = (TextView) convertView.findViewById(R.id.photo_date);
        }
    }
}
