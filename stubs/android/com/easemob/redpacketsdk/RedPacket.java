// Stand-in for the Easemob red packet SDK's entry point (the real SDK can't be had here).
package com.easemob.redpacketsdk;

import android.content.Context;

/** Red packets are unavailable here, so setting up does nothing. */
public class RedPacket {
    private static final RedPacket instance = new RedPacket();

    public static RedPacket getInstance() {
        return instance;
    }

    public void initContext(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
    }
}
