// Stand-in for the Hyphenate chat SDK's storage paths (the real SDK can't be had here).
package com.hyphenate.util;

import java.io.File;

import obsavo.qyxing.cn.myApplication.DemoApplication;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /** The image folder in the app's external files folder, created if missing. */
    public File getImagePath() {
        File dir = new File(DemoApplication.applicationContext.getExternalFilesDir(null), "image");
        dir.mkdirs();
        return dir;
    }
}
