// Stand-in for the Easemob red packet UI's item-touch listener (the real SDK can't be had here).
package com.easemob.redpacketui.callback;

import android.content.Context;
import android.view.MotionEvent;

import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.a.y;

/** Touches pass through untouched. */
public class e implements RecyclerView.OnItemTouchListener {
    public e(Context context, y listener) {
    }

    @Override
    public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchEvent(android.support.v7.widget.RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
