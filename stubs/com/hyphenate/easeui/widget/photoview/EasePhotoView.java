// Stand-in for EaseUI's com.hyphenate.easeui.widget.photoview.EasePhotoView (Easemob UI kit, served by no registry).
// Here a plain ImageView that shows the whole picture.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.widget.ImageView;

public class EasePhotoView extends ImageView {

    public EasePhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
