// Stand-in for the Easemob red packet UI's detail-row click handler (the real SDK can't be had here).
package com.easemob.redpacketui.ui.a;

/** Rows of the detail list w have no click action. */
public class y {
    public y(w fragment) {
    }
}
