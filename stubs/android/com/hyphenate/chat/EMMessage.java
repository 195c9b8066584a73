// Stand-in for the Hyphenate chat SDK's message (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType { Chat, ChatRoom }

    private final EMTextMessageBody body;
    private final String to;
    ChatType chatType = ChatType.Chat;

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public void setChatType(ChatType type) {
        chatType = type;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getTo() {
        return to;
    }
}
