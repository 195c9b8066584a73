package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the profile header (avatar and videos); the header makes it loop.
 */
public class AutoDirectionalViewPager extends ViewPager {

    public AutoDirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
