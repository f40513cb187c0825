// Stand-in for the Easemob (hyphenate) chat SDK's EMClient, which no registry serves.
// It holds the signed-in chat account and that account's conversations in memory;
// the Easemob chat server is not rebuilt, so messages stay on this device.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private String currentUser;
    /**
     * Memory only, lost with the process; the Easemob SDK keeps conversations in a local database.
     */
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    public static EMClient getInstance() {
        return instance;
    }

    /** Signs the chat account in; the conversations of an earlier account are dropped. */
    public synchronized void login(String userName) {
        if (currentUser == null || !currentUser.equals(userName)) {
            conversations.clear();
        }
        currentUser = userName;
    }

    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    /** The signed-in chat account, or null when signed out. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The conversation with userName, made when there is none yet. */
    public synchronized EMConversation getConversation(String userName, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName, type);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }
}
