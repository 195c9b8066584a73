// Stand-in for the Easemob red packet SDK's detail loader (the real SDK can't be had here).
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.callback.PacketDetailCallback;

/** The red packet service is unavailable here, so no page is ever fetched or answered. */
public class PacketDetailPresenter {
    public PacketDetailPresenter(Context context, PacketDetailCallback callback) {
    }

    public void loadMore(int offset, int length) {
    }
}
