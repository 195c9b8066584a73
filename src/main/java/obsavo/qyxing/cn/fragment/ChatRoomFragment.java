package obsavo.qyxing.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import obsavo.qyxing.cn.R;

/**
 * 聊天界面: the messages of one conversation (chatType 1, "userId" is the other user's absId) or of a
 * chat room (chatType 3, "userId" is the room id), with a text box and a send button. The
 * arguments are ChatActivity's intent extras.
 */
public class ChatRoomFragment extends Fragment implements View.OnClickListener {
    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText inputEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        toChatUsername = getArguments().getString("userId");
        chatType = getArguments().getInt("chatType", 1);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType == 3
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.chat_message_list)).setAdapter(adapter);
        inputEt = (EditText) view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(this);
        showMessages();
        return view;
    }

    //发送
    @Override
    public void onClick(View v) {
        String content = inputEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        inputEt.setText("");
        showMessages();
    }

    /**
     * 清空聊天记录
     */
    public void emptyHistory() {
        conversation.clearAllMessages();
        showMessages();
    }

    /**
     * Nothing to leave: the conversation stays in the chat client for the next visit.
     */
    public void onBackPressed() {
    }

    private void showMessages() {
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            adapter.add(message.getBody().getMessage());
        }
    }
}
