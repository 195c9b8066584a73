/*
 * Builds one TextView row per item, plus offset blank rows at each end, and sizes the view to
 * 2*offset+1 rows. It turns the vertical scroll position into a selected index by dividing scrollY
 * by the row height and rounding. The middle row is drawn black and the rest light grey, and the
 * listener is called only when the index changes. setOffset must be called before setItems to
 * affect the rows, and setItems needs layout params to exist already, as they do when the view is
 * inflated.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel picker: a vertical list of items with offset empty rows above and below, so the
 * selected item stands in the middle. Scrolling selects the item in the middle and reports its
 * index in the list given to setItems.
 */
public class WheelView01 extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private LinearLayout views;
    private List<String> items;
    /**
     * This is the number of blank rows on each side; only setItems reads it.
     */
    private int offset = 1;
    private int selectedIndex;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView01(Context context) {
        this(context, null);
    }

    public WheelView01(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // The 40dp row height is converted to pixels by truncation, so density 1.5 gives 60.
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * The index is set at once, but the scroll is posted so it runs after layout. Because
     * selectedIndex already matches, the scroll this causes does not call the listener.
     */
    public void setSeletion(int position) {
        selectedIndex = position;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setItems(List<String> list) {
        items = list;
        views.removeAllViews();
        // With offset 1 and items A and B the rows are "", A, B, "", so item i sits in row
        // i+offset.
        for (int i = -offset; i < list.size() + offset; i++) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setText(i < 0 || i >= list.size() ? "" : list.get(i));
            views.addView(textView);
        }
        // The height fits offset rows above and below the selected row; offset 1 gives three rows.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        refreshItems();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll position 0 puts item 0 in the middle. With itemHeight 60, t=95 gives 1.58, which
        // rounds to 2, and the result is then clamped to 0..size-1.
        int index = Math.min(Math.max(Math.round((float) t / itemHeight), 0), items == null ? 0 : items.size() - 1);
        // Scrolling does nothing while the list is empty or not yet set.
        if (items != null && !items.isEmpty() && index != selectedIndex) {
            selectedIndex = index;
            refreshItems();
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    /**
     * Row selectedIndex+offset is the middle row, the one that holds the selected item.
     */
    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
    }
}
