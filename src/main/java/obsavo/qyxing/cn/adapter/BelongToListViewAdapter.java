/*
 * Lists top-level categories, each row showing its name above a grid of its child categories,
 * filled by ItemBelongToGridViewAdapter. A category with no children gets one synthetic child
 * carrying its own id and name, so that the grid still offers the category itself as a choice.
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
import obsavo.qyxing.cn.userDefinedView.MyGridView;
import obsavo.qyxing.cn.utils.ColorUtils;

public class BelongToListViewAdapter extends BaseAdapter {


    private List<TitleModel.RowsBean> rowsBeens;

    public BelongToListViewAdapter(List<TitleModel.RowsBean> rowsBeens) {
        this.rowsBeens = rowsBeens;
    }

    @Override
    public int getCount() {
        return rowsBeens == null ? 0 : rowsBeens.size();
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
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_belong_to_lv, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 填充数据
        if (rowsBeens == null) {
            return view;
        }
        holder.title.setText(rowsBeens.get(position).getName());
        // This is the model's own child list, so the synthetic child added below stays in the
        // data. Later binds of this row find size 1 and take the else branch instead of adding the
        // child again.
        List<TitleModel.RowsBean.ChildBean> childBeen = rowsBeens.get(position).getChild();
        if (childBeen.size() == 0) {
            // 如果 一层分类下没有二层分类，则将自身存入二层分类，让其显示出来
            TitleModel.RowsBean.ChildBean c = new TitleModel.RowsBean.ChildBean();

            c.setId(rowsBeens.get(position).getId());
            c.setName(rowsBeens.get(position).getName());
            childBeen.add(c);
            // A new grid adapter is created on every bind, including for recycled rows.
            ItemBelongToGridViewAdapter itemBelongToGridViewAdapter = new ItemBelongToGridViewAdapter(childBeen);
            holder.gridView.setAdapter(itemBelongToGridViewAdapter);
        } else {
            ItemBelongToGridViewAdapter itemBelongToGridViewAdapter = new ItemBelongToGridViewAdapter(childBeen);
            holder.gridView.setAdapter(itemBelongToGridViewAdapter);
        }

        return view;
    }

    private class ViewHolder {
        TextView title;
        MyGridView gridView;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.item_belong_to_title);
            // The colour calls run only when a row is inflated, not when it is reused.
            ColorUtils.setMyTextColor(title);
            ColorUtils.setMyViewColor(title);
            gridView = (MyGridView) view.findViewById(R.id.item_belong_to_grid_view);
        }
    }
}
