// Stand-in for the Easemob demo app's com.hyphenate.chatuidemo.DemoHelper (served by no registry).
// Keeps the chat contacts (nick and avatar per chat account) in memory.
package com.hyphenate.chatuidemo;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class DemoHelper {

    private static final DemoHelper instance = new DemoHelper();

    private final Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();

    public static DemoHelper getInstance() {
        return instance;
    }

    public Map<String, EaseUser> getContactList() {
        return contacts;
    }

    public void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }
}
