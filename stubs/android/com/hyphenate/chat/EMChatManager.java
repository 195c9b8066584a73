// Stand-in for the Hyphenate chat SDK's chat manager (the real SDK can't be had here).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversations live in memory for the life of the process, keyed by the other user's id or the
 * room id.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** There is no local conversation store to load from. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Delivery is immediate: the message joins the conversation or room of its receiver. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), null, true).getAllMessages().add(message);
    }
}
