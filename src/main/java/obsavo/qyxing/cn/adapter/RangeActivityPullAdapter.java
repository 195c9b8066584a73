/*
 * Lists range titles. Each row shows a name and marks its layout selected from the row's checked
 * flag. Row clicks go to one shared listener with the position as the view tag, except for the
 * first row, which is not clickable. setCheckAll sets every row's flag at once and redraws the
 * list.
 */
package obsavo.qyxing.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.TitleModel;
import obsavo.qyxing.cn.utils.ColorUtils;

public class RangeActivityPullAdapter extends BaseAdapter {
    /**
     * Public so callers can read and change the rows; each bind reads the current list.
     */
    public List<TitleModel.RowsBean> rowsBeens;
    /**
     * 是否选中
     */
    private boolean isChecked;

    private View.OnClickListener mOnClickListener;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public RangeActivityPullAdapter(List<TitleModel.RowsBean> rowsBeens,
                                    View.OnClickListener onClickListener,
                                    CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.rowsBeens = rowsBeens;
        mOnClickListener = onClickListener;
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public int getCount() {
        return rowsBeens == null ? 0 : rowsBeens.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_range_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if ((rowsBeens!=null)&&(rowsBeens.size() != 0)) {
            holder.textView.setText(rowsBeens.get(position).getName());
            // Selection is drawn only from the model's checked flag, so changing a row's state
            // means setting the flag and asking the adapter to redraw.
            holder.relativeLayout.setSelected(rowsBeens.get(position).isChecked());
            // Only rows after the first get the position tag and the shared click listener; the
            // first drops a listener its recycled view may carry.
            if (position != 0) {
                holder.relativeLayout.setTag(position);
                holder.relativeLayout.setOnClickListener(mOnClickListener);
            } else {
                holder.relativeLayout.setOnClickListener(null);
            }
        }
        return convertView;
    }


    /**
     * Sets every row's checked flag to the same value and redraws. Unlike getCount, this loop
     * calls size directly, so rowsBeens must not be null here.
     */
    public void setCheckAll(boolean checked) {
        for (int i = 0; i < rowsBeens.size(); i++) {
            rowsBeens.get(i).setChecked(checked);
        }
        this.notifyDataSetChanged();
    }

    private class ViewHolder {
        public ViewHolder(View convertView) {
            relativeLayout = (RelativeLayout) convertView.findViewById(R.id.item_range_rl);
            textView = (TextView) convertView.findViewById(R.id.item_range_tv);
            // The text color is applied once when the holder is created, and recycled rows keep
            // it.
            ColorUtils.setMyTextColor(textView);
            checkBox = (ImageView) convertView.findViewById(R.id.item_range_check_box);
        }

        TextView textView;
        ImageView checkBox;
        RelativeLayout relativeLayout;

    }
}
