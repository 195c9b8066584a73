/*
 * Binds a first title's child list to a grid of buttons, each showing the child's name and
 * carrying its index as tag, with one click listener shared by all buttons.
 */
package obsavo.qyxing.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.TitleModel;

/**
 * Grid of the second-level titles of the chosen first title. A click reaches the listener with the
 * child index as the button's tag.
 */
public class HomeSecondTitleGridViewAdapter extends BaseAdapter {
    private List<TitleModel.RowsBean.ChildBean> childBeen;
    private View.OnClickListener onClickListener;

    public HomeSecondTitleGridViewAdapter(List<TitleModel.RowsBean.ChildBean> childBeen, View.OnClickListener onClickListener) {
        this.childBeen = childBeen;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return childBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return childBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_second_title, parent, false);
        }
        // The cell layout's root must be a Button for this cast.
        Button button = (Button) convertView;
        button.setText(childBeen.get(position).getName());
        // Tag and listener are reset on every bind because a recycled button may have shown
        // another child; the tag is a position in this child list, not an id.
        button.setTag(position);
        button.setOnClickListener(onClickListener);
        return convertView;
    }
}
