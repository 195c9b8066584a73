// Stand-in for the Easemob red packet UI's load-more scroll listener (the real SDK can't be had here).
package com.easemob.redpacketui.ui.a;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.PacketDetailPresenter;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;

/**
 * At the bottom of w's list, while pages remain, adds a loading row (w drops it when the page
 * arrives) and asks the presenter for the next page.
 */
public class x extends RecyclerView.OnScrollListener {
    private final w fragment;
    private final PacketDetailPresenter presenter;

    public x(w fragment, PacketDetailPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                && !fragment.o && fragment.k < fragment.n) {
            fragment.o = true;
            fragment.k++;
            RedPacketInfo info = new RedPacketInfo();
            info.itemType = 2;
            fragment.j.a(info);
            presenter.loadMore(fragment.l, fragment.m);
        }
    }
}
