// Stand-in for the Hyphenate chat SDK's message (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType { Chat, ChatRoom }

    private final EMTextMessageBody body;
    private final String to;

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    /** Rooms and single chats share one store keyed by id, so the type changes nothing here. */
    public void setChatType(ChatType type) {
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }
}
