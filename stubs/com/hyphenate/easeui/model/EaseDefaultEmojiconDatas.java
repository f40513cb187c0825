// Stand-in for EaseUI's com.hyphenate.easeui.model.EaseDefaultEmojiconDatas (Easemob UI kit, served by no registry).
// The default emoji: each text code with its picture (drawables ee_1..ee_8).
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.velderio.app.R;

public class EaseDefaultEmojiconDatas {

    /**
     * Eight codes only; EaseUI's default set holds more.
     */
    static final String[] CODES = {"[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]"};
    static final int[] ICONS = {R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
            R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8};

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            data[i] = new EaseEmojicon(ICONS[i], CODES[i]);
        }
        return data;
    }
}
