// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseConversationList (Easemob UI kit, served by no registry).
// The message list: three fixed rows first (received comments, exchange messages, group messages,
// each with its unread count), then the signed-in account's chat conversations that hold messages.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velderio.app.R;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {

    /** Number of fixed rows before the conversations. */
    public static final int FIXED_ROWS = 3;
    private static final String[] FIXED_NAMES = {"收到的评论", "换物消息", "圈子消息"};

    private final List<EMConversation> conversations = new ArrayList<EMConversation>();
    private List<Integer> unReadList = new ArrayList<Integer>();
    private final Adapter adapter = new Adapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the list; the fixed rows' counts are read from unReadList (0, 1, 2) at each refresh. */
    public void init(List<Integer> unReadList) {
        this.unReadList = unReadList;
        loadConversations();
        setAdapter(adapter);
    }

    /** The conversation at a list position of 3 or more. */
    public EMConversation getItem(int position) {
        return conversations.get(position - FIXED_ROWS);
    }

    public void refresh() {
        loadConversations();
        adapter.notifyDataSetChanged();
    }

    private void loadConversations() {
        conversations.clear();
        if (EMClient.getInstance().getCurrentUser() == null) {
            return;
        }
        for (EMConversation conversation : EMClient.getInstance().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return FIXED_ROWS + conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return position < FIXED_ROWS ? FIXED_NAMES[position] : conversations.get(position - FIXED_ROWS);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_conversation_item, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
            if (position < FIXED_ROWS) {
                int count = position < unReadList.size() ? unReadList.get(position) : 0;
                name.setText(FIXED_NAMES[position]);
                message.setText("");
                message.setVisibility(GONE);
                unread.setText(String.valueOf(count));
                unread.setVisibility(count > 0 ? VISIBLE : GONE);
            } else {
                EMConversation conversation = conversations.get(position - FIXED_ROWS);
                EaseUser user = DemoHelper.getInstance().getContactList().get(conversation.getUserName());
                name.setText(user != null && user.getNick() != null ? user.getNick() : conversation.getUserName());
                message.setText(EaseSmileUtils.getSmiledText(getContext(), conversation.getLastMessage()));
                message.setVisibility(VISIBLE);
                // Conversation rows always hide the unread badge and show only a name and the last
                // message, while EaseUI's conversation adapter also shows a conversation's unread
                // count when it is above zero.
                unread.setVisibility(GONE);
            }
            return convertView;
        }
    }
}
