// Stand-in for the Hyphenate chat SDK's group manager (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMGroupManager {
    /** There is no local group store to load from. */
    public void loadAllGroups() {
    }
}
