/*
 * Shows two topic lists as swipeable pages under a two-tab bar. An orange label and a sliding line
 * mark the current page, and a title-bar button opens the travel search screen. onCreate stores
 * the support FragmentManager before initView, because the pager adapter is built from it.
 * initView wires the title bar and tabs, then initFragmentTab fills mFragmentList and attaches the
 * page listener, and initTabLineWidth sizes the line once the tab row is measured. The page
 * listener, select and the pre-draw step share screenWidth, currentIndex and the size of
 * mFragmentList, dividing screenWidth by that size to get one tab's width.
 */
package com.velderio.app;

import android.content.Intent;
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

public class MemberFragmentActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Closes the screen; it takes a View so it can act as a click handler for one.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Handed to the FragmentAdapter; it is assigned in onCreate before initView runs, so the
     * adapter is built with it already set.
     */
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_information);
        fragmentManager = getSupportFragmentManager();
        initView();
    }

    private void initView() {

        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        // Tapping the right-hand title area, labelled "搜索", opens SearchTravlListActivity.
        titlebar.setTitleRight("搜索");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MemberFragmentActivity.this,
                        SearchTravlListActivity.class));
            }
        });

        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        // Only two fragments are added, so the third tab is hidden; the indicator width is
        // computed from the fragment count, not from the tabs on screen.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        mTabTv1.setText("周边活动");
        mTabTv2.setText("长途旅行");
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);

        // Both the page listener and the pre-draw step divide by mFragmentList.size(), which is 2
        // once initFragmentTab returns; the pre-draw callback itself runs later, before the first
        // draw.
        initFragmentTab();
        initTabLineWidth();
    }

    private void initFragmentTab() {
        MsgTab1Fragment firstFragment = new MsgTab1Fragment();
        mFragmentList.add(firstFragment);
        MsgTab2Fragment sensondFragment = new MsgTab2Fragment();
        mFragmentList.add(sensondFragment);
        mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Moves the indicator with the finger. One tab is screenWidth / size wide, and the
                // margin is the current tab's start plus or minus the part of that width already
                // scrolled. With screenWidth 720 and two pages a tab is 360 wide, so swiping from
                // page 0 with offset 0.5 gives 0.5*360 + 0*360 = 180. Index and position pairs not
                // listed leave the margin as it was.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                if (currentIndex == 0 && position == 0) {// 0->1
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 1 && position == 0) {// 1->0
                    // -(1 - offset)*w + w equals offset*w, so when onPageSelected moves
                    // currentIndex from 0 to 1 mid-swipe the line does not jump: offset 0.25 gives
                    // -0.75*360 + 360 = 90, the same as 0.25*360 in the first branch.
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 1 && position == 1) { // 1->2
                    // The branches for positions 1 and 2 apply the same two formulas to a third
                    // page.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 2 && position == 1) { // 2->1
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                }
                // Setting the params again requests a layout pass, so the new margin is drawn.
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Both labels turn black before the chosen one turns orange, so only one visible
                // tab is highlighted. select then snaps the line to the exact tab start, dropping
                // any rounding left by the scroll formulas.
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
                    default:
                        break;
                }
                // Updated last, because onPageScrolled compares it with the scroll position to
                // tell which way a swipe is going.
                currentIndex = position;
            }
        });
    }

    /**
     * Puts the line at whole-tab steps using integer division, e.g. 720 / 2 * 1 = 360 for page 1.
     * It also records the page in the static mActivePosition, which keeps its value across
     * instances of this activity.
     */
    private void select(int position) {
        mActivePosition = position;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.leftMargin = screenWidth / mFragmentList.size() * position;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * Waits for the tab row to be measured, since getMeasuredWidth is still 0 during onCreate,
     * then sizes the line to one tab: a 720-pixel row with two pages gives a 360-pixel line.
     */
    private void initTabLineWidth() {

        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();

        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                // Removing the listener makes this run only once; returning true lets the pending
                // draw go ahead.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Resets only the two visible labels; the hidden third label keeps its color.
     */
    private void resetTextView() {
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);
    }


    /**
     * A tab tap only changes the pager's page; the page-change listener then recolors the labels
     * and moves the line.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_1:
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_2:
                mPageVp.setCurrentItem(1);
                break;
        }
    }


    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;

    private ImageView mTabLineIv;

    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Stays 0 until the pre-draw callback runs, so any margin computed before then comes out as 0.
     */
    private int screenWidth;// set from the tab bar's measured width

    /**
     * Page last selected as seen by onPageScrolled; it starts at 0 to match setCurrentItem(0).
     */
    private int currentIndex = 0;

    public static int mActivePosition = 0;

    public static final String ARG_TEXT = "TabHomeFragment.text";


}
