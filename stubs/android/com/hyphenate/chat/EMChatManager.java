// Stand-in for the Hyphenate chat SDK's chat manager (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMChatManager {
    /** There is no local conversation store to load from. */
    public void loadAllConversations() {
    }
}
