/*
 * Shows the children of a TitleModel row as grid cells, each with a name text and a divider image.
 * Tapping a cell's text posts an EventResultModel with that child's id and name to the default
 * EventBus, so the reaction happens in subscribers rather than in this adapter.
 */
package obsavo.qyxing.cn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.modle.EventResultModel;
import obsavo.qyxing.cn.modle.TitleModel;

public class ItemBelongToGridViewAdapter extends BaseAdapter{

    List<TitleModel.RowsBean.ChildBean> childBeen;

    public ItemBelongToGridViewAdapter( List<TitleModel.RowsBean.ChildBean> childBeen) {
        this.childBeen = childBeen;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of a failure.
        return childBeen==null?0:childBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grid_view,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (childBeen!=null && childBeen.size()!=0){
            holder.textView.setText(childBeen.get(position).getName());
            // hide the divider after the last column and after the last item
            if ((position+1)%3 == 0 || position+1 == childBeen.size()){
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // The listener is rebound on every bind, and it captures this call's position, so a
            // recycled cell never posts a previous child.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = childBeen.get(position).getId();
                    String  name = childBeen.get(position).getName();
                    EventResultModel model = new EventResultModel();
                    model.setId(id);
                    model.setName(name);
                    // The child's fields are read when the cell is tapped, so they reflect the
                    // list at that moment.
                    EventBus.getDefault().post(model);
                }
            });
        }
        
        return convertView;
    }

    private class ViewHolder {
        TextView textView;
        ImageView line;
        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.item_gridview_tv);
            line = (ImageView) convertView.findViewById(R.id.item_gridview_line);
        }
    }
}
