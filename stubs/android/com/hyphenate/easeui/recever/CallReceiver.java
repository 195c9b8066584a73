// Stand-in for the EaseUI library's call receiver (the real library can't be had here).
package com.hyphenate.easeui.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
