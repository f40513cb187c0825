// Stand-in for Umeng share's com.umeng.socialize.ShareAction (served by no registry).
// The share platforms are not here: share() hands the text to the chosen platform's stand-in,
// a per-platform record of what was shared (sharedTo), and reports the outcome to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ShareAction {

    private static final Map<SHARE_MEDIA, List<String>> SHARED = new EnumMap<SHARE_MEDIA, List<String>>(SHARE_MEDIA.class);

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        if (platform == null || text == null) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException(platform == null ? "no platform" : "nothing to share"));
            }
            return;
        }
        synchronized (SHARED) {
            List<String> texts = SHARED.get(platform);
            if (texts == null) {
                texts = new ArrayList<String>();
                SHARED.put(platform, texts);
            }
            texts.add(text);
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    /** The texts shared to a platform so far, oldest first. */
    public static List<String> sharedTo(SHARE_MEDIA platform) {
        synchronized (SHARED) {
            List<String> texts = SHARED.get(platform);
            return texts == null ? new ArrayList<String>() : new ArrayList<String>(texts);
        }
    }
}
