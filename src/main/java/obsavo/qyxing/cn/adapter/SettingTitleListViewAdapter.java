/*
 * Backs a ListView of category rows. It reuses recycled row views and rewires both buttons on
 * every bind, so a recycled view carries its new position. One shared click listener serves every
 * button; it has to read the Integer tag and tell the two buttons apart by view id.
 */
package obsavo.qyxing.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.TitleModel;

/**
 * Rows of the menu editor: the title name with a "top" and a "delete" button. Both buttons reach
 * the listener with the row position as their tag.
 */
public class SettingTitleListViewAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<TitleModel.RowsBean> rowsBeen;
    private View.OnClickListener onClickListener;
    private Context context;

    public SettingTitleListViewAdapter(List<TitleModel.RowsBean> rowsBeen, View.OnClickListener onClickListener, Context context) {
        this.rowsBeen = rowsBeen;
        this.onClickListener = onClickListener;
        this.context = context;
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
        // The row id is only the position, so ids shift when rows are moved or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_item_set_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.home_set_title_name)).setText(rowsBeen.get(position).getName());
        View top = convertView.findViewById(R.id.top);
        View delete = convertView.findViewById(R.id.bt);
        // Tags are set on every bind, not only on inflate, because a reused view would otherwise
        // keep the position of the row it last showed.
        top.setTag(position);
        delete.setTag(position);
        top.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        return convertView;
    }
}
