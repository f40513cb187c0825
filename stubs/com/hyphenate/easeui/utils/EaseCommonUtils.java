// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseCommonUtils (Easemob UI kit, served by no registry).
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {

    /** Sets the contact's initial letter: the upper-cased first Latin letter of the nick (else of the account), or "#". */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNick() != null && user.getNick().length() > 0 ? user.getNick() : user.getUsername();
        String letter = "#";
        if (name != null && name.length() > 0) {
            char c = Character.toUpperCase(name.charAt(0));
            // Unlike EaseUI, no pinyin: Chinese gives "#".
            if (c >= 'A' && c <= 'Z') {
                letter = String.valueOf(c);
            }
        }
        user.setInitialLetter(letter);
    }
}
