// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseTitleBar (Easemob UI kit, served by no registry).
// A title bar whose left part (id left_layout), title and right part (right_layout with right_image)
// are declared as its children in the layout that uses it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velderio.app.R;

public class EaseTitleBar extends RelativeLayout {

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightImageResource(int resId) {
        ImageView image = (ImageView) findViewById(R.id.right_image);
        image.setImageResource(resId);
        image.setVisibility(VISIBLE);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.right_layout).setOnClickListener(listener);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        findViewById(R.id.left_layout).setOnClickListener(listener);
    }
}
