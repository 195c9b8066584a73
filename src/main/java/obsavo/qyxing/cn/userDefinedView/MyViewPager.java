/*
 * ViewPager for use inside a parent that also handles vertical gestures, which is set through
 * setNestedParent. onTouchEvent measures movement from the down point. On MOVE, SCROLL and UP it
 * tells that parent whether to stay out (horizontal or equal movement) or may take the event
 * (vertical), then lets the pager process the event and consumes it. An UP at exactly the down
 * point is reported through OnSingleTouchListener as a tap instead of reaching the pager.
 */
package obsavo.qyxing.cn.userDefinedView;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 *  可以嵌套在viewpager中下拉刷新
 *  viewpager嵌套上下拉刷新解决办法
 */
public class MyViewPager extends ViewPager implements GestureDetector.OnGestureListener{
    /**
     * 按下的item的X,Y坐标
     */
    PointF downP = new PointF();
    /**
     * 当前移动的X,Y坐标
     */
    PointF curP = new PointF();
    /**
     * 父layout
     */
    private ViewGroup parent;
    /**
     * Value handed to the parent's requestDisallowInterceptTouchEvent.
     */
    boolean disallowIntercept = false;


    /**
     * 手势识别
     */
    private GestureDetector mDetector;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onScroll below only runs for events a caller feeds to this detector through
        // getGestureDetector().
        mDetector = new GestureDetector(context,this);
    }

    public GestureDetector getGestureDetector() {
        return mDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // disallowIntercept is cleared before every event, and onTouchEvent works it out again.
        disallowIntercept = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * With no parent set, onTouchEvent only does the tap check and otherwise behaves like a plain
     * ViewPager.
     */
    public void setNestedParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        curP.x = event.getX();
        curP.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
        }

        // Both distances are 0 on ACTION_DOWN, so DOWN sets the flag to true, but that event falls
        // through to the plain pager at the end.
        float fx = Math.abs(curP.x - downP.x);
        float fy = Math.abs(curP.y - downP.y);

        Log.d("lele", "curP.x: " + curP.x + " downP.x: " + downP.x + " fx: " + fx + " fy:" + fy);

        // This is the reverse of the list's rule. Horizontal or equal movement sets disallowIntercept,
        // which tells the parent not to intercept. Vertical movement lets the parent take the
        // event.
        if (fx >= fy) {

            disallowIntercept = true;
        } else {
            disallowIntercept = false;
        }

        // Example: 40 right and 10 down keeps the parent out, so the pager pages; 5 right and 30
        // down lets the parent intercept.
        if (event.getAction() == MotionEvent.ACTION_MOVE && parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            Log.d("lele", "requestDisallowInterceptTouchEvent  ACTION_MOVE");
            super.onTouchEvent(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_SCROLL && parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            Log.d("lele", "requestDisallowInterceptTouchEvent  ACTION_MOVE");
            super.onTouchEvent(event);
            return true;
        } else {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 按下与抬起位置相同视为单击
                if (downP.x == curP.x && downP.y == curP.y) {
                    onSingleTouch();
                    return true;
                }

                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                    Log.d("lele", "requestDisallowInterceptTouchEvent  ACTION_MOVE");
                    super.onTouchEvent(event);
                    return true;
                }
            }
        }

        // Reached by DOWN, CANCEL and other actions, and by every event when no parent is set.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void onSingleTouch() {
        // Does nothing when no listener is registered.
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    OnSingleTouchListener onSingleTouchListener;

    public void setOnSingleTouchListener(
            OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    /**
     * 单击回调接口
     */
    public interface OnSingleTouchListener {
        public void onSingleTouch();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // The distances are signed, not absolute. A leftward step of 5 with a downward step of 20
        // gives 5 > -20, which counts as horizontal.
        if (distanceX > distanceY) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
