/*
 * Shows a share panel at the bottom of an activity. Each button shares the given text to one
 * platform through ShareAction and reports the outcome to the caller's UMShareListener.
 */
package com.velderio.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享弹窗：每个平台一个按钮，按下后以ShareAction分享text，结果交给listener。
 */
public class PopFunctionWindow {

	/**
	 * BUTTONS and PLATFORMS are parallel arrays: the button at index i shares to the platform at
	 * index i.
	 */
	private static final int[] BUTTONS = { R.id.share_iv_wx, R.id.share_iv_wx_cyc, R.id.share_iv_qq,
			R.id.share_iv_sina };
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
			SHARE_MEDIA.SINA };

	/**
	 * 弹窗显示在activity窗口的底部；调用方传入的view不在任何窗口中，只用作参数占位。
	 */
	public void showPopupWindow(final String text, View view, final Activity activity,
			final UMShareListener listener) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.pop_function, null);
		// The last argument makes the popup focusable, so it takes key events such as Back.
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景时点弹窗外面可关闭
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		popupWindow.setOutsideTouchable(true);

		for (int i = 0; i < BUTTONS.length; i++) {
			// A final copy per iteration lets each anonymous listener capture its own platform.
			final SHARE_MEDIA platform = PLATFORMS[i];
			contentView.findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The popup is dismissed before sharing starts, so it is gone when the share
					// screen appears.
					popupWindow.dismiss();
					new ShareAction(activity).setPlatform(platform).withText(text).setCallback(listener).share();
				}
			});
		}

		// The decor view is used only to reach the activity window's token; the panel sits at its
		// bottom edge with no offset.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
