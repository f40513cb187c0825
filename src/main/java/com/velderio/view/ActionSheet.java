/*
 * Shows a bottom sheet of buttons as a fragment with no view of its own. Builder.show packs the
 * cancel title and the other titles into arguments, hands over the listener, adds the fragment by
 * tag and runs the transaction at once. onCreateView builds a dimmed full-screen frame holding a
 * vertical panel of buttons and attaches it straight to the activity's content view. Every way out
 * goes through dismiss, which removes the fragment only once. onDestroyView then detaches the
 * frame and tells the listener whether the sheet was cancelled.
 */
package com.velderio.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 从页面底部弹出的选项面板：每个选项一个按钮，最后是取消按钮；点面板外的暗处也算取消。
 */
public class ActionSheet extends Fragment {

	private static final String ARG_CANCEL_TITLE = "cancel_title";
	private static final String ARG_OTHER_TITLES = "other_titles";

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private ActionSheetListener listener;
	private View sheetView;
	private ViewGroup parent;
	/**
	 * Starts true, so the backdrop and the cancel button both count as a cancel; only a click on
	 * an other button clears it before dismiss runs.
	 */
	private boolean isCancel = true;
	/**
	 * Guards against a second remove transaction when two dismissing taps arrive, for example on a
	 * button and then on the backdrop.
	 */
	private boolean dismissed;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		FrameLayout root = new FrameLayout(context);
		// Half-transparent black backdrop; its click listener dismisses the sheet as a cancel.
		root.setBackgroundColor(0x88000000);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xFFEEEEEE);
		// A clickable panel consumes taps that land between its buttons, so they never reach the
		// backdrop's dismiss listener.
		panel.setClickable(true);
		// Ten density-independent pixels converted to pixels: at density 2.0 this gives 20 px of
		// padding and of gap above the cancel button.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		panel.setPadding(padding, padding, padding, padding);

		// Arguments are always present because Builder.show sets them, but the array is null when
		// setOtherButtonTitles was never called; then only the cancel button is shown.
		String[] titles = getArguments().getStringArray(ARG_OTHER_TITLES);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				// Final copy of the loop index for the listener, so the first other title reports
				// index 0, the second 1, and so on.
				final int index = i;
				Button button = new Button(context);
				button.setText(titles[i]);
				button.setTextColor(Color.rgb(0x1E, 0x82, 0xFF));
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cleared before dismiss so that onDestroyView reports isCancel as false
						// for this path.
						isCancel = false;
						if (listener != null) {
							listener.onOtherButtonClick(ActionSheet.this, index);
						}
						dismiss();
					}
				});
				panel.addView(button, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		Button cancel = new Button(context);
		cancel.setText(getArguments().getString(ARG_CANCEL_TITLE));
		cancel.setTextColor(Color.rgb(0xE0, 0x30, 0x30));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = padding;
		panel.addView(cancel, cancelParams);

		root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		sheetView = root;
		// The frame is added to the activity's content view rather than returned, so it covers the
		// whole screen whatever the fragment's container; that is why the method returns null.
		parent = (ViewGroup) getActivity().findViewById(android.R.id.content);
		parent.addView(sheetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return null;
	}

	/** 关闭面板 */
	public void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		// commitAllowingStateLoss lets the sheet close even after the activity's state has been
		// saved.
		getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		// Removes the frame only if onCreateView attached it, and only once, using the parent
		// recorded there.
		if (sheetView != null) {
			parent.removeView(sheetView);
			sheetView = null;
		}
		super.onDestroyView();
		// The listener is told after the frame is gone, so its handler runs with the sheet already
		// off screen.
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}

	public static class Builder {
		private FragmentManager fragmentManager;
		private String cancelButtonTitle;
		private String[] otherButtonTitles;
		private ActionSheetListener listener;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			otherButtonTitles = titles;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, cancelButtonTitle);
			args.putStringArray(ARG_OTHER_TITLES, otherButtonTitles);
			ActionSheet sheet = new ActionSheet();
			sheet.setArguments(args);
			sheet.listener = listener;
			// The fragment is added without a container under the tag "actionSheet";
			// executePendingTransactions forces onCreateView to run before show returns, so the
			// sheet is already on screen.
			fragmentManager.beginTransaction().add(sheet, "actionSheet").commit();
			fragmentManager.executePendingTransactions();
			return sheet;
		}
	}
}
