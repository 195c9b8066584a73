/*
 * Shows a list of strings in a RecyclerView, one inflated publish_fanwei_item view per string,
 * with that string as the view's text. The list is held by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package obsavo.qyxing.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import obsavo.qyxing.cn.R;

/**
 * The chosen range names of the publish screen, one after another in a row.
 */
public class PublishFanweiRecycleAdapter extends RecyclerView.Adapter<PublishFanweiRecycleAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so no row is ever bound.
     */
    private List<String> names;

    public PublishFanweiRecycleAdapter(List<String> names) {
        this.names = names;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_fanwei_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs the root of publish_fanwei_item to be a TextView itself; otherwise
            // creating a holder throws ClassCastException.
            textView = (TextView) itemView;
        }
    }
}
