// Stand-in for the Easemob demo app's com.hyphenate.chatuidemo.ui.ChatActivity (served by no registry).
// The chat screen: extras "userId" (whom to chat with), optional "chatType" (2 group, 3 chat room)
// and optional "msg" (a text sent at once). It shows the peer and the conversation's messages and
// sends typed text into EMClient's conversation; the chat server is not rebuilt, so nothing is delivered.
package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velderio.app.R;

public class ChatActivity extends BaseActivity {

    private EMConversation conversation;
    private ArrayAdapter<CharSequence> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        String userId = getIntent().getStringExtra("userId");
        int chatType = getIntent().getIntExtra("chatType", 1);
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        conversation = EMClient.getInstance().getConversation(userId, type);

        EaseUser user = DemoHelper.getInstance().getContactList().get(userId);
        ((TextView) findViewById(R.id.title)).setText(user != null && user.getNick() != null ? user.getNick() : userId);

        adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (send(input.getText().toString())) {
                    input.setText("");
                }
            }
        });
        showMessages();

        String msg = getIntent().getStringExtra("msg");
        if (savedInstanceState == null && !TextUtils.isEmpty(msg)) {
            send(msg);
        }
    }

    /** Adds the text to the conversation; refused when empty or when no chat account is signed in. */
    private boolean send(String text) {
        if (text.trim().length() == 0) {
            return false;
        }
        if (EMClient.getInstance().getCurrentUser() == null) {
            show("聊天未登录，发送失败");
            return false;
        }
        conversation.appendMessage(text);
        showMessages();
        return true;
    }

    private void showMessages() {
        adapter.clear();
        for (String text : conversation.getAllMessages()) {
            adapter.add(EaseSmileUtils.getSmiledText(context, text));
        }
    }
}
