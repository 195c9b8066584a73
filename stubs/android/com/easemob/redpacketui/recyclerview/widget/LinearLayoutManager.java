// Stand-in for the Easemob red packet UI's own LinearLayoutManager copy (the real SDK can't be had here).
package com.easemob.redpacketui.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
