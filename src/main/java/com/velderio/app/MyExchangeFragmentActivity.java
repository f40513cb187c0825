/*
 * Shows one user's exchanges as two swipeable pages, published topics and exchange history, under
 * a tab strip with a sliding underline. onCreate reads the user id and name from the launching
 * intent. initView then sets up the tabs, and initFragmentTab builds both pages with that id and
 * listens for page changes. The underline's width and position come from screenWidth, the measured
 * strip width that initTabLineWidth fills in on the first pre-draw, divided by the page count.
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

public class MyExchangeFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Last page passed to select; it is static, so every instance shares it.
	 */
	public static int mActivePosition = 0;
	private TextView mTabTv1, mTabTv2, mTabTv3;
	private ViewPager mPageVp;
	private ImageView mTabLineIv;
	public static final String ARG_TEXT = "TabHomeFragment.text";
	private List<Fragment> mFragmentList = new ArrayList<>();
	private FragmentAdapter mFragmentAdapter;
	FragmentManager fragmentManager;
	private int screenWidth;
	private String username;

	/**
	 * The View parameter gives this the signature Android needs for a layout onClick handler.
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * Page the underline last settled on; onPageScrolled reads it to tell which way a swipe is
	 * heading, and onPageSelected updates it.
	 */
	private int currentIndex = 0;
	int userId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_exchange);
		// Without a "TAG" extra, userId stays 0 and 0 is still handed to both pages.
		userId = getIntent().getIntExtra("TAG", 0);
		username = getIntent().getStringExtra("name");
		fragmentManager = getSupportFragmentManager();
		initView();
	}

	private void initView() {
		TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);

		if (username != null) {
			titlebar.setTitle(username + "的交换");
		}
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
		mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
		mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
		mTabTv1.setText("我的发布");
		mTabTv2.setText("交换历史");
		findViewById(R.id.id_tab_1).setOnClickListener(this);
		findViewById(R.id.id_tab_2).setOnClickListener(this);
		// The third tab is hidden, and only two pages are added, so the slot width is half the
		// strip.
		findViewById(R.id.id_tab_3).setVisibility(View.GONE);
		initFragmentTab();
		// This must follow initFragmentTab, because the width is divided by mFragmentList.size().
		initTabLineWidth();
	}

	private void initFragmentTab() {
		MyExchangeTab1Fragment firstFragment = MyExchangeTab1Fragment
				.newInstance(userId);
		mFragmentList.add(firstFragment);
		MyExchangeTab2Fragment sensondFragment = MyExchangeTab2Fragment
				.newInstance(userId);
		mFragmentList.add(sensondFragment);

		mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		mPageVp.setCurrentItem(0);
		mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			// 当前页面、以及其页面偏移的百分比，以及以像素为单位的偏移量
			@Override
			public void onPageScrolled(int position, float offset,
					int offsetPixels) {
				// Each page owns a slot of screenWidth / size pixels, and offset is how far the
				// swipe has gone from position toward position + 1.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();

				if (currentIndex == 0 && position == 0) {
					// Swiping forward from the settled page: with screenWidth 1080 and two pages,
					// offset 0.5 gives 0.5 * 540 + 0 = 270.
					lp.leftMargin = (int) (offset
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));
				} else if (currentIndex == 1 && position == 0) {
					// Here position is one below the settled page, so the line slides back from
					// its slot: offset 0.25 gives -0.75 * 540 + 540 = 135. The second term uses
					// integer division, so an odd width loses half a pixel there.
					lp.leftMargin = (int) (-(1 - offset)
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));

				} else if (currentIndex == 1 && position == 1) {
					lp.leftMargin = (int) (offset
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));
				} else if (currentIndex == 2 && position == 1) {
					lp.leftMargin = (int) (-(1 - offset)
							* (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
							* (screenWidth / mFragmentList.size()));
				}
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageSelected(int position) {
				// Every title goes black first so that only the new page's title ends up orange.
				resetTextView();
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

				}
				currentIndex = position;
			}
		});
	}

	private void select(int index) {
		mActivePosition = index;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
				.getLayoutParams();
		// Snaps the line to the slot start, e.g. index 1 with width 1080 gives 540; before the
		// first pre-draw screenWidth is 0, so the margin is 0.
		lp.leftMargin = (screenWidth / mFragmentList.size()) * index; // 修改这个值可以修改它的横坐标
		// 修改完成以后，重新赋值
		mTabLineIv.setLayoutParams(lp);
	}

	private void initTabLineWidth() {
		final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
		ViewTreeObserver vto = linear.getViewTreeObserver();
		// Sizes are only known after layout, so the width is read in a pre-draw callback rather
		// than in onCreate.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {

				screenWidth = linear.getMeasuredWidth();

				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
						.getLayoutParams();
				lp.width = screenWidth / mFragmentList.size(); // 修改
				// 宽
				// 修改完成以后，重新赋值
				mTabLineIv.setLayoutParams(lp);
				// Once is enough: setting the params asks for another layout and draw.
				linear.getViewTreeObserver().removeOnPreDrawListener(this);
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
		// Taps only move the pager; recoloring and the underline follow from onPageSelected when
		// the page actually changes.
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
		}
	}

}
