// Stand-in for EaseUI's com.hyphenate.easeui.utils.EaseSmileUtils (Easemob UI kit, served by no registry).
// Shows the emoji codes of EaseDefaultEmojiconDatas in a text as their pictures.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

public class EaseSmileUtils {

    /** The text with every emoji code covered by an ImageSpan of its picture. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text);
        String plain = text.toString();
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String code = emojicon.getEmojiText();
            int from = plain.indexOf(code);
            while (from >= 0) {
                Drawable drawable = context.getResources().getDrawable(emojicon.getIcon());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), from, from + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = plain.indexOf(code, from + code.length());
            }
        }
        return spannable;
    }
}
