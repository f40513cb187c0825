/*
 * Hosts a swipeable two-page pager for the user id from "TAG": page 0 is MyMemberTab1Fragment and
 * page 1 is MyMemberTab2Fragment, while the third tab header is hidden. An indicator image under
 * the tab labels is sized to the tab row's width divided by the page count once layout has run. It
 * then slides by changing its left margin during swipes and snaps into place when a page is
 * selected. Selecting a page also recolours the labels and stores the position in the static
 * mActivePosition. Clicking a tab header moves the pager to that page.
 */
package com.velderio.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderio.adapter.FragmentAdapter;
import com.velderio.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMemberFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	public static final String ARG_TEXT = "TabHomeFragment.text";
	FragmentManager fragmentManager;
	private ViewPager mPageVp;
	private TextView mTabTv1;
	private TextView mTabTv2;
	private TextView mTabTv3;
	private ImageView mTabLineIv;
	private FragmentAdapter mFragmentAdapter;
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	/**
	 * Page selected last; onPageScrolled pairs it with the scroll position to tell which way the
	 * user is swiping.
	 */
	private int currentIndex = 0;
	/**
	 * Width of the tab row, not of the screen; it is 0 until the pre-draw listener has measured
	 * the row.
	 */
	private int screenWidth;
	/**
	 * Static, so it is shared by every instance of this activity and outlives it; only select
	 * writes it.
	 */
	public static int mActivePosition = 0;
	int userId = 0;
	private String username;


	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_member);
		userId = getIntent().getIntExtra("TAG", 0);
		username = getIntent().getStringExtra("name");
		fragmentManager = getSupportFragmentManager();
		initView();
	}


	private void initView() {
		TitleBarLayout titlebar = (TitleBarLayout)findViewById(R.id.titlebar);
		if (username!=null){
			titlebar.setTitle(username+"的童伴");
		}
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
		mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
		mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
		mTabTv1.setText("我关注的");
		mTabTv2.setText("关注我的");
		findViewById(R.id.id_tab_1)
				.setOnClickListener(MyMemberFragmentActivity.this);
		findViewById(R.id.id_tab_2).setOnClickListener(this);
		// With the third header gone, mFragmentList holds two pages, and every indicator width and
		// offset is divided by 2.
		findViewById(R.id.id_tab_3).setVisibility(View.GONE);
		initFragmentTab();
		// The width is divided by mFragmentList.size() in the pre-draw callback, so the list must
		// already be filled when that callback runs.
		initTabLineWidth();
	}

	private void initFragmentTab() {
		Fragment firstFragment = MyMemberTab1Fragment.newInstance(userId);
		mFragmentList.add(firstFragment);
		Fragment sensondFragment = MyMemberTab2Fragment.newInstance(userId);
		mFragmentList.add(sensondFragment);
		mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
			                           int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();
				// Example with a 720 px row and two pages (360 px per tab): from page 0 with
				// offset 0.5, leftMargin = 0.5 × 360 + 0 = 180. From page 1 swiping back (position
				// 0) with offset 0.25, leftMargin = -0.75 × 360 + 360 = 90. Pairs that match no
				// branch keep the previous margin.
				if (currentIndex == 0 && position == 0) {
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));

				} else if (currentIndex == 1 && position == 0) {
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));

				} else if (currentIndex == 1 && position == 1) {
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));

				} else if (currentIndex == 2 && position == 1) {
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));

				}
				mTabLineIv.setLayoutParams(lp);

			}

			@Override
			public void onPageSelected(int position) {
				// All labels are reset to black before the selected one turns orange, so only one
				// label is ever highlighted.
				resetTextView();
				// Snaps the indicator to the exact tab position, correcting any rounding left by
				// the sliding margins.
				select(position);
				switch (position) {
					case 0:
						mTabTv1.setTextColor(getResources().getColor(R.color.orange));
						break;
					case 1:
						mTabTv2.setTextColor(getResources().getColor(R.color.orange));
						break;
					case 2:
						mTabTv3.setTextColor(getResources().getColor(R.color.orange));
						break;

					default:
						break;
				}
				// Updated last, so the branches in onPageScrolled measure later swipes from the
				// newly selected page.
				currentIndex = position;

			}
		});
	}

	private void select(int index) {
		mActivePosition = index;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
				.getLayoutParams();
		// For example, index 1 on a 720 px row with two pages gives 360 × 1 = 360.
		lp.leftMargin = (screenWidth / mFragmentList.size()) * index;
		mTabLineIv.setLayoutParams(lp);
	}

	private void initTabLineWidth() {
		final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
		ViewTreeObserver vto = linear.getViewTreeObserver();
		// The width is read before the first draw, because getMeasuredWidth() is 0 until layout
		// has run; screenWidth stays 0 until then.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// The listener removes itself, so the width is set only once and not before every
				// draw.
				linear.getViewTreeObserver().removeOnPreDrawListener(this);
				screenWidth = linear.getMeasuredWidth();
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();
				// With a 720 px row and two pages the indicator becomes 360 px wide.
				lp.width = screenWidth / mFragmentList.size();
				mTabLineIv.setLayoutParams(lp);
				// Returning true lets the draw go ahead.
				return true;
			}
		});
	}

	private void resetTextView() {
		mTabTv1.setTextColor(Color.BLACK);
		mTabTv2.setTextColor(Color.BLACK);
		mTabTv3.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {
		// Tab headers map straight to page numbers; the pager then fires onPageSelected, which
		// updates the colours and the indicator.
		switch (v.getId()) {
			case R.id.id_tab_1:
				mPageVp.setCurrentItem(0);
				break;
			case R.id.id_tab_2:
				mPageVp.setCurrentItem(1);
				break;
			case R.id.id_tab_3:
				mPageVp.setCurrentItem(2);
				break;

			default:
				break;
		}

	}
}
