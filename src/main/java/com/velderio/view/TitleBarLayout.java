/*
 * Title bar that inflates its own layout into itself: a back area on the left, a title in the
 * middle, and a text button on the right. Callers set the right button's label, click listener and
 * visibility. The title comes from the titleBarTitle layout attribute or from setTitle. Tapping
 * the left area calls the hosting activity's public back(View) by reflection, or finishes the
 * activity when it has no such method.
 */
package com.velderio.view;

import java.lang.reflect.Method;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderio.app.R;

/**
 * 标题栏：左边返回，中间标题，右边一个可点击的文字按钮。
 */
public class TitleBarLayout extends LinearLayout {

	private View rightLayout;
	private TextView titleView;
	private TextView rightView;

	public TitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.titlebar_layout, this, true);
		titleView = (TextView) findViewById(R.id.titlebar_layout_center_tv);
		rightView = (TextView) findViewById(R.id.titlebar_layout_right_tv);
		rightLayout = findViewById(R.id.titlebar_layout_right_layout);
		// 布局里可用 titleBarTitle 写标题
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
		titleView.setText(a.getString(R.styleable.EaseTitleBar_titleBarTitle));
		// The typed array must be recycled once the title has been read.
		a.recycle();
		findViewById(R.id.titlebar_layout_left_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back(v);
			}
		});
	}

	/** 返回：页面有 back(View) 时调用它，否则关闭页面 */
	private void back(View v) {
		// When the bar sits in a context that is not an activity, tapping back does nothing.
		if (!(getContext() instanceof Activity)) {
			return;
		}
		Activity activity = (Activity) getContext();
		try {
			// getMethod finds only public methods, inherited ones included, so a private
			// back(View) is not found and the activity is finished instead.
			Method back = activity.getClass().getMethod("back", View.class);
			back.invoke(activity, v);
		} catch (NoSuchMethodException e) {
			activity.finish();
		} catch (Exception e) {
			// Any other failure, including an exception thrown inside back(View), is rethrown
			// unchecked rather than ignored.
			throw new RuntimeException(e);
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleRight(String text) {
		rightView.setText(text);
	}

	public void setRightLayoutClickListener(OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	public void setRightLayoutVisibility(int visibility) {
		rightLayout.setVisibility(visibility);
	}
}
