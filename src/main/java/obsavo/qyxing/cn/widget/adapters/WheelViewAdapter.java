package obsavo.qyxing.cn.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Gets the number of items in this adapter.
     *
     * @return the count of wheel items
     */
    int getItemsCount();


    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param index The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView reused view
     * @param parent The parent that this view will eventually be attached to
     * @return the View corresponding to the data at the specified position.
     */
    View getItem(int index, View convertView, ViewGroup parent);


    /**
     * Get a View that displays an empty wheel view item placed below the last wheel view item.
     *
     * @param convertView reused view
     * @param parent The parent that this view will eventually be attached to
     * @return A view that will be used to draw empty wheel view item
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
