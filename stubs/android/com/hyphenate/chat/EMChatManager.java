// Stand-in for the Hyphenate chat SDK's chat manager (the real SDK can't be had here).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversations live in memory for the life of the process: one between two users is shared by
 * both (keyed by the pair, the logged-in chat user and the other), a room by its id.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** There is no local conversation store to load from. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String me = String.valueOf(EMClient.getInstance().currentUser), key = id;
        if (type == EMConversation.EMConversationType.Chat) {
            key = me.compareTo(id) < 0 ? me + "\n" + id : id + "\n" + me;
        }
        EMConversation conversation = conversations.get(key);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Delivery is immediate: the message joins the conversation with its receiver, or the room. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), message.chatType == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true).getAllMessages().add(message);
    }
}
