/*
 * Hosts three pages in a ViewPager under a row of three tab labels, with a sliding indicator line
 * beneath them. Tapping a tab or swiping changes the page. The page listener moves the line during
 * a scroll, then snaps it and recolours the labels when a page is selected. The line's width and
 * travel come from the measured width of the tab row, read once before the first draw and divided
 * by the page count. The title bar's right action opens the travel plan screen.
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

public class WhereToGoFragmentActivity extends FragmentActivity implements
        View.OnClickListener {
    public static final String ARG_TEXT = "TabHomeFragment.text";
    /**
     * Static, so the last selected page index is shared across instances and can be read from
     * elsewhere; only select writes it.
     */
    public static int mActivePosition = 0;
    private ViewPager mPageVp;
    private ImageView mTabLineIv;
    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;

    /**
     * List order is page order, and its size splits the row width into one slot per tab.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * The page the line starts from during a scroll; it is updated at the end of onPageSelected.
     */
    private int currentIndex = 0;

    /**
     * Measured width of the tab row, not of the screen; it is 0 until the pre-draw listener runs.
     */
    private int screenWidth;

    private FragmentAdapter mFragmentAdapter;

    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_where_to_go);
        fragmentManager = getSupportFragmentManager();
        initView();
    }
    /**
     * Closes the activity; the View argument is ignored.
     */
    public void back(View v){
        finish();
    }
    private void initView() {
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        titlebar.setTitleRight("我要定制");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WhereToGoFragmentActivity.this, TravlPlanFragmentActivity.class);
                startActivity(intent);
            }
        });
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = ((ImageView) findViewById(R.id.id_tab_line_iv));

        mTabTv1 = ((TextView) findViewById(R.id.id_tab_tv_1));
        mTabTv2 = ((TextView) findViewById(R.id.id_tab_tv_2));
        mTabTv3 = ((TextView) findViewById(R.id.id_tab_tv_3));

        mTabTv1.setText("周边活动");
        mTabTv2.setText("长途旅行");
        mTabTv3.setText("最热门");

        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);
        findViewById(R.id.id_tab_3).setOnClickListener(this);
        // Pages are created before the width listener is added, because that listener divides by
        // the page count.
        initFragmentTab();
        initTabLineWidth();
    }

    private void initFragmentTab() {
        WhereToGoTab1Fragment firstFragment = new WhereToGoTab1Fragment();
        mFragmentList.add(firstFragment);
        WhereToGoTab2Fragment sensondFragment = new WhereToGoTab2Fragment();
        mFragmentList.add(sensondFragment);
        WhereToGoTab3Fragment hotFragment = new WhereToGoTab3Fragment();
        mFragmentList.add(hotFragment);

        mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        // No page listener is attached yet at this point, so no selection callback is made for the
        // starting page.
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

                // Slide the tab indicator between adjacent tabs while paging
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();

                // position is the left page of the pair being scrolled and offset is its 0 to 1
                // fraction. When position equals currentIndex the line moves right from its tab,
                // and when it is one less the line moves left. For a 1080-wide row the slots are
                // 360, so at currentIndex 1, position 0 and offset 0.25 the margin is -0.75 × 360
                // + 360 = 90.
                if (currentIndex == 0 && position == 0) {
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList
                            .size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 0) {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 1) {
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList
                            .size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 2 && position == 1) {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                }

                // Pairs not listed above leave the margin unchanged, though the params are still
                // reapplied.
                mTabLineIv.setLayoutParams(lp);

            }

            // Snaps the line and recolours the tabs; currentIndex must be updated last because
            // onPageScrolled uses it as the starting tab.
            @Override
            public void onPageSelected(int position) {
                // Every label goes black first so that only the selected one ends up orange.
                resetTextView();
                select(position);

                switch (position) {
                    case 0:
                        mTabTv1.setTextColor(getResources().getColor(
                                R.color.orange));
                        break;
                    case 1:
                        mTabTv2.setTextColor(getResources().getColor(
                                R.color.orange));
                        break;
                    case 2:
                        mTabTv3.setTextColor(getResources().getColor(
                                R.color.orange));
                        break;
                }
                currentIndex = position;
            }
        });
    }

    /**
     * Places the line at the start of the given slot, for example 2 × 360 = 720 on a 1080-wide
     * row, and records the index in mActivePosition.
     */
    private void select(int potion) {
        mActivePosition = potion;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        lp.leftMargin = (screenWidth / mFragmentList.size()) * potion;
        mTabLineIv.setLayoutParams(lp);
    }

    private void initTabLineWidth() {
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        // Width is only known after layout, so it is read just before drawing. The listener
        // removes itself on its first call, so the width is read once; returning true lets that
        // draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // One slot per page, so a 1080-wide row gives a 360-wide line.
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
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
        switch (v.getId()) {

            case R.id.id_tab_1:
                // Changing the ViewPager item fires onPageSelected, which places the line and
                // recolours the labels.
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
