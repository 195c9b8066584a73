/*
 * Holds the text view of the empty-state row, looked up once when the row is inflated.
 */
package obsavo.qyxing.cn.adapter;

import android.view.View;
import android.widget.TextView;

import obsavo.qyxing.cn.R;

/**
 * 空视图的holder
 */

public class EmptyViewHolder {
    TextView textView;

    public EmptyViewHolder(View convertView) {
        textView = (TextView) convertView.findViewById(R.id.empty_item_tv);
    }
}
