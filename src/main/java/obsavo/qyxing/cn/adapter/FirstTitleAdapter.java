/*
 * Binds TitleModel rows to TextView rows. Each row gets the name as text, the checked flag as
 * selected state, its position as tag and one shared click listener, so the owner finds the tapped
 * row through the tag.
 */
package obsavo.qyxing.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.TitleModel;

/**
 * Drawer list of the first-level titles. Each row is selected when its title is checked, and a
 * click reaches the listener with the row position as the view's tag.
 */
public class FirstTitleAdapter extends BaseAdapter {
    private List<TitleModel.RowsBean> rowsBeen;
    private View.OnClickListener onClickListener;

    public FirstTitleAdapter(List<TitleModel.RowsBean> rowsBeen, View.OnClickListener onClickListener) {
        this.rowsBeen = rowsBeen;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return rowsBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return rowsBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_first_title, parent, false);
        }
        // The row layout's root must be a TextView for this cast.
        TextView textView = (TextView) convertView;
        textView.setText(rowsBeen.get(position).getName());
        // Set on every bind, since a recycled row may carry another row's selection.
        textView.setSelected(rowsBeen.get(position).isChecked());
        // The Integer tag lets the shared listener tell rows apart, and it is set on each bind
        // because recycled views move to other positions.
        textView.setTag(position);
        textView.setOnClickListener(onClickListener);
        return convertView;
    }
}
