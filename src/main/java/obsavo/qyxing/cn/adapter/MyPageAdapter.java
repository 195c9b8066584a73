package obsavo.qyxing.cn.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over a fixed list of views, one page each.
 */
public class MyPageAdapter extends MyViewPagerAdapter {

    public MyPageAdapter(List<View> views) {
        super(views);
    }
}
