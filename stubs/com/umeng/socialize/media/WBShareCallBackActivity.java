// Stand-in for Umeng share's com.umeng.socialize.media.WBShareCallBackActivity (served by no registry):
// the screen Sina Weibo returns to after a share. There is no Weibo here, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
