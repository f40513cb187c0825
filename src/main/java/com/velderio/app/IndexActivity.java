/*
 * The main screen switches four tab fragments from the bottom bar. Each fragment is added once
 * under its ARG_TEXT tag and afterwards only hidden or shown, so its state is kept. The arrays
 * below are indexed in parallel: position i in TAGS, the icon arrays and the view arrays all refer
 * to the same tab.
 */
package com.velderio.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.BaseActivity;

/**
 * 主页：底部四个标签（首页、附近、消息、我的），各标签页只添加一次，以隐藏和显示切换。
 * 标签页发起的startActivityForResult的结果由FragmentActivity.onActivityResult交回该页。
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Order is home, near, message, me, and it must match the order of tabLayouts, the icon arrays
	 * and the switch in newTab.
	 */
	private static final String[] TAGS = { TabHomeFragment.ARG_TEXT, TabNearFragment.ARG_TEXT,
			TabMessageFragment.ARG_TEXT, TabMeFragment.ARG_TEXT };
	private static final int[] ICONS_DEFAULT = { R.drawable.tab1_default, R.drawable.tab2_default,
			R.drawable.tab3_default, R.drawable.tab4_default };
	private static final int[] ICONS_PRESSED = { R.drawable.tab1_pressed, R.drawable.tab2_pressed,
			R.drawable.tab3_pressed, R.drawable.tab4_pressed };
	/**
	 * ARGB values: grey for idle tab text, orange for the selected tab.
	 */
	private static final int COLOR_DEFAULT = 0xFF888888;
	private static final int COLOR_PRESSED = 0xFFFF8800;

	private View[] tabLayouts;
	private ImageView[] tabIcons;
	private TextView[] tabTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		// Index i here must be the same tab as TAGS[i], because onClick maps a clicked view to its
		// tag by position.
		tabLayouts = new View[] { findViewById(R.id.main_tab_index_layout), findViewById(R.id.main_tab_video_layout),
				findViewById(R.id.main_tab_ts_layout), findViewById(R.id.main_tab_me_layout) };
		tabIcons = new ImageView[] { (ImageView) findViewById(R.id.main_tab_index_icon),
				(ImageView) findViewById(R.id.main_tab_video_icon), (ImageView) findViewById(R.id.main_tab_ts_icon),
				(ImageView) findViewById(R.id.main_tab_me_icon) };
		tabTexts = new TextView[] { (TextView) findViewById(R.id.main_tab_index_txt),
				(TextView) findViewById(R.id.main_tab_video_txt), (TextView) findViewById(R.id.main_tab_ts_txt),
				(TextView) findViewById(R.id.main_tab_me_txt) };
		for (View tab : tabLayouts) {
			tab.setOnClickListener(this);
		}

		// 重建时标签页已由FragmentManager恢复，显示原先可见的那个
		int index = 0;
		if (savedInstanceState != null) {
			for (int i = 0; i < TAGS.length; i++) {
				Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
				// If more than one restored fragment is visible, the last one in TAGS order wins;
				// if none is found, the home tab is shown.
				if (fragment != null && !fragment.isHidden()) {
					index = i;
				}
			}
		}
		selectTab(index, TAGS[index]);
	}

	@Override
	public void onClick(View v) {
		// The clicked view is compared by identity, and its index chooses both the tag and the
		// icon to highlight.
		for (int i = 0; i < tabLayouts.length; i++) {
			if (tabLayouts[i] == v) {
				selectTab(i, TAGS[i]);
			}
		}
	}

	/**
	 * 切换到第index个标签，tag为该标签页的ARG_TEXT。
	 */
	public void selectTab(int index, String tag) {
		FragmentManager manager = getSupportFragmentManager();
		// 先执行尚未执行的添加，这样findFragmentByTag能找到刚添加的标签页
		manager.executePendingTransactions();
		FragmentTransaction transaction = manager.beginTransaction();
		// Every existing tab except the target is hidden in the same transaction, so only one tab
		// is visible after commit.
		for (String other : TAGS) {
			Fragment fragment = manager.findFragmentByTag(other);
			if (fragment != null && !other.equals(tag)) {
				transaction.hide(fragment);
			}
		}
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment == null) {
			// On the first visit the fragment is created and added; later visits reuse it by its
			// tag.
			transaction.add(R.id.container, newTab(index), tag);
		} else {
			transaction.show(fragment);
		}
		// commit is asynchronous, which is why the next selectTab first flushes pending
		// transactions.
		transaction.commit();

		// The icon and text highlight is updated straight away and does not wait for the
		// transaction to run.
		for (int i = 0; i < tabIcons.length; i++) {
			tabIcons[i].setImageResource(i == index ? ICONS_PRESSED[i] : ICONS_DEFAULT[i]);
			tabTexts[i].setTextColor(i == index ? COLOR_PRESSED : COLOR_DEFAULT);
		}
	}

	/**
	 * Any index other than 1 to 3, including 0, builds the home tab.
	 */
	private Fragment newTab(int index) {
		switch (index) {
		case 1:
			return TabNearFragment.newInstance(TAGS[1]);
		case 2:
			return TabMessageFragment.newInstance(TAGS[2]);
		case 3:
			return TabMeFragment.newInstance(TAGS[3]);
		default:
			return TabHomeFragment.newInstance(TAGS[0]);
		}
	}
}
