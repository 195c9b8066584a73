/*
 * Routes each ViewPager page to one of three abstract hooks by its position relative to the
 * centre. Positions from -1 to 0 go to atLeftPage, above 0 up to 1 go to atRightPage, and anything
 * beyond ±1 goes to atInvisiblePage, so subclasses only write the transforms.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    /*
     *   public void transformPage (View page, float position)
            Parameters
                page：当前的page view
                position：当前的page view在客户区的偏移量,
                    如果当前的page在客户区处于正中央,
                    这个值等于0,如果另一个page正处于客户区正中,即左边或者右边有一个page处于正中,
                    这个值等于-1和1.在我们移动滚动page的时候这个值也会变动.
     */

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            atInvisiblePage(page, position);
        } else if (position <= 0) {
            atLeftPage(page, position);
        } else if (position <= 1) {
            atRightPage(page, position);
        } else {
            atInvisiblePage(page, position);
        }
    }

    public abstract void atLeftPage(View page, float position);
    public abstract void atRightPage(View page, float position);
    public abstract void atInvisiblePage(View page, float position);
}
