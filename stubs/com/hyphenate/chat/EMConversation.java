// Stand-in for the Easemob (hyphenate) chat SDK's EMConversation, which no registry serves.
// A conversation with one user, group or chat room, holding its text messages in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String userName;
    private final EMConversationType type;
    private final List<String> messages = new ArrayList<String>();

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type == null ? EMConversationType.Chat : type;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized void appendMessage(String text) {
        messages.add(text);
    }

    public synchronized List<String> getAllMessages() {
        return new ArrayList<String>(messages);
    }

    /** The last message's text, or null when nothing was sent yet. */
    public synchronized String getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
