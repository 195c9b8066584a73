// Stand-in for the Hyphenate chat SDK's conversation (the real SDK can't be had here).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, ChatRoom }

    private final List<EMMessage> messages = new ArrayList<>();

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public void clearAllMessages() {
        messages.clear();
    }
}
