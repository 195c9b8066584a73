/*
 * Pull-to-refresh list that can sit inside a ViewPager. On each intercepted touch it measures the
 * distance from the down point on both axes. When the move is more vertical than horizontal, it
 * asks its parent not to intercept, so the vertical pull stays with the list. Once the inherited
 * drag flag is set, it claims the event itself.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 *  可以嵌套在viewpager中下拉刷新
 */
public class MyPullToRefreshListView extends PullToRefreshListView {

    /**
     * 当前父控件layout
     */
    private ViewGroup parent;
    private boolean isRefresh;

    /**
     * 按下点的X,Y坐标
     */
    PointF downP = new PointF();
    /**
     * 当前移动的X,Y坐标
     */
    PointF curP = new PointF();

    public MyPullToRefreshListView(Context context) {
        super(context);
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        curP.x = event.getX();
        curP.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
        }

        // downP is only written on ACTION_DOWN, so these distances run from the start of the
        // gesture; on the DOWN event itself both are 0.
        float fx = Math.abs(curP.x - downP.x);
        float fy = Math.abs(curP.y - downP.y);
        // Strictly smaller: 10 right and 30 down keeps the gesture, but 20 and 20 lets the parent
        // decide.
        if (fx < fy) {
            getParent().requestDisallowInterceptTouchEvent(true);
            isRefresh = true;
        } else {
            isRefresh = false;
        }
        // While the pull is in progress, the event is fed to onTouchEvent here and true is
        // returned, so the list intercepts the rest of the gesture from its children.
        if (mIsBeingDragged) {
            getParent().requestDisallowInterceptTouchEvent(true);
            Log.d("lele", "requestDisallowInterceptTouchEvent  mIsBeingDragged");
            super.onTouchEvent(event);
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

}
