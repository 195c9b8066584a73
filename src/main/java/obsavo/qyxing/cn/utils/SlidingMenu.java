package obsavo.qyxing.cn.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Home drawer: the first child is the content, the second the menu drawn over it. Opening or
 * closing also sets the drawer icons' selected state and shows the cover over the list while the
 * menu is open, whoever asks for the change.
 */
public class SlidingMenu extends FrameLayout {
    private boolean isOpen;
    private ImageView arrowIv;
    private RelativeLayout cover;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the arrow icon and the cover that follow the drawer's state.
     */
    public void getImageView(FragmentActivity activity, Context context, ImageView drawerIv, ImageView arrowIv, RelativeLayout cover) {
        this.arrowIv = arrowIv;
        this.cover = cover;
    }

    /**
     * Opens a closed menu or closes an open one, and returns the new state (true when open).
     */
    public boolean toggle(ImageView drawerIv) {
        isOpen = !isOpen;
        getChildAt(1).setVisibility(isOpen ? VISIBLE : GONE);
        drawerIv.setSelected(isOpen);
        arrowIv.setSelected(isOpen);
        cover.setVisibility(isOpen ? VISIBLE : GONE);
        return isOpen;
    }
}
