// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (served by no registry).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** A platform app's answer would arrive here; the stand-in platforms answer at once in ShareAction.share(), so none is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
