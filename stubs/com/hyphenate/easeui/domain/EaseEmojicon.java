// Stand-in for EaseUI's com.hyphenate.easeui.domain.EaseEmojicon (Easemob UI kit, served by no registry).
// One emoji: its picture and the text code that stands for it in a message.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    public enum Type {
        NORMAL, BIG_EXPRESSION
    }

    private final int icon;
    private final String emojiText;
    private final Type type;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = Type.NORMAL;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
