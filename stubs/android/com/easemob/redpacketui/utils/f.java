// Stand-in for the Easemob red packet UI's paging helper (the real SDK can't be had here).
package com.easemob.redpacketui.utils;

public class f {
    private static final f instance = new f();

    public static f a() {
        return instance;
    }

    /** Pages needed for totalCount records at 12 a page. */
    public int a(int totalCount) {
        return (totalCount + 11) / 12;
    }
}
