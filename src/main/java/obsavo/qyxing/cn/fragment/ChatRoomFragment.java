/*
 * Builds the chat view from its arguments and opens, or creates, the chat client's conversation.
 * After each send or clear it rebuilds a plain string list from all the conversation's messages.
 * Typed text and sticker taps both go through send, which marks the message as a room message only
 * for chatType 3. A sticker travels as text equal to its identity code, and emojiconIndex maps
 * such text back to a list position, which picks both its displayed name and its sound.
 * onCreateView must run before onClick, emptyHistory or send, since they use the conversation,
 * adapter and views it sets.
 */
package obsavo.qyxing.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.PlayMusicService;
import com.hyphenate.easeui.activity.MyDialog;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

import obsavo.qyxing.cn.R;
import obsavo.qyxing.cn.ui.domain.EmojiconExampleGroupData;

/**
 * 聊天界面: the messages of one conversation (chatType 1, "userId" is the other user's absId) or of a
 * chat room (chatType 3, "userId" is the room id), with a text box, a sticker grid and a send
 * button. A sticker goes out as its identity code and shows as its name in brackets; tapping it
 * plays its sound. The arguments are ChatActivity's intent extras.
 */
public class ChatRoomFragment extends Fragment implements View.OnClickListener {
    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText inputEt;
    private GridView emojiGrid;
    /**
     * Loaded once per fragment; its order fixes the "which" index handed to PlayMusicService and
     * MyDialog.
     */
    private List<EaseEmojicon> emojicons = EmojiconExampleGroupData.getData().getEmojiconList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        toChatUsername = getArguments().getString("userId");
        // Any value other than 3, including the default 1, is treated as a one-to-one chat.
        chatType = getArguments().getInt("chatType", 1);
        // The final true asks the client to create the conversation if none exists, so the field
        // is set even for a first chat.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType == 3
                ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat, true);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView listView = (ListView) view.findViewById(R.id.chat_message_list);
        listView.setAdapter(adapter);
        //点击表情消息播放声音
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on list rows matching getAllMessages order, which holds because
                // showMessages adds exactly one row per message in that order.
                int which = emojiconIndex(conversation.getAllMessages().get(position).getBody().getMessage());
                if (which != -1) {
                    getContext().startService(new Intent(getContext(), PlayMusicService.class).putExtra("which", which));
                }
            }
        });
        inputEt = (EditText) view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send).setOnClickListener(this);
        view.findViewById(R.id.chat_emoji).setOnClickListener(this);
        emojiGrid = (GridView) view.findViewById(R.id.chat_emoji_grid);
        emojiGrid.setAdapter(new ArrayAdapter<EaseEmojicon>(getContext(), 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled ImageView when the grid passes one; the layout id 0 given to
                // ArrayAdapter is never inflated because getView is overridden.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setImageResource(getItem(position).getIcon());
                return imageView;
            }
        });
        //发送表情，并弹出它的动图和声音
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sticker is sent as its identity code text, then the grid hides and MyDialog
                // opens with the grid position as "which".
                send(emojicons.get(position).getIdentityCode());
                emojiGrid.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), MyDialog.class).putExtra("which", position));
            }
        });
        showMessages();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_emoji://表情
                // Toggles the sticker grid between shown and gone.
                emojiGrid.setVisibility(emojiGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.chat_send://发送
                String content = inputEt.getText().toString();
                // Empty input sends nothing and leaves the box unchanged.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                send(content);
                inputEt.setText("");
                break;
        }
    }

    private void send(String content) {
        // A new text message defaults to a one-to-one chat type, so only rooms need the type
        // changed before sending.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Rebuilds the list from the conversation after handing the message to the client.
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
        // Clears and re-adds every message, so each rebuild costs one pass over the whole
        // conversation; a message whose text equals sticker 2's identity code shows as "[" plus
        // sticker 2's name plus "]".
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            String text = message.getBody().getMessage();
            int which = emojiconIndex(text);
            adapter.add(which == -1 ? text : "[" + emojicons.get(which).getName() + "]");
        }
    }

    /**
     * The index of the sticker whose identity code is this text, or -1 for a text message.
     */
    private int emojiconIndex(String text) {
        // Linear scan in which the first match wins, so duplicate codes resolve to the lower
        // index; text such as "hello" matches no code and yields -1.
        for (int i = 0; i < emojicons.size(); i++) {
            if (emojicons.get(i).getIdentityCode().equals(text)) {
                return i;
            }
        }
        return -1;
    }
}
