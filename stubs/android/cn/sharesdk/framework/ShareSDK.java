// Stand-in for ShareSDK's entry point (the real SDK can't be had here).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context;
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
