/*
 * Hosts two swipeable exchange-topic lists (ExchangeTab1Fragment and ExchangeTab2Fragment) under a
 * title bar whose right action opens SearchListActivity. initView labels the tabs and hides the
 * third one. initFragmentTab then attaches the pager adapter and page listener, and
 * initTabLineWidth waits for the tab row's measured width. A tap on a tab calls setCurrentItem.
 * The pager then reports scroll progress, which slides the underline image by its left margin, and
 * page selection, which recolours the labels and records currentIndex and the static
 * mActivePosition.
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

public class ExchangeFragmentActivity extends FragmentActivity implements View.OnClickListener {
    public static final String ARG_TEXT = "TabHomeFragment.text";
    /**
     * Measured width of the tab row in pixels, and 0 until the first pre-draw. One tab and the
     * underline are each screenWidth / mFragmentList.size() wide.
     */
    private int screenWidth;
    FragmentManager fragmentManager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Static, so its value is shared by every instance of the activity; select writes the chosen
     * page index here.
     */
    public static int mActivePosition = 0;
    /**
     * Page the pager last settled on, updated at the end of onPageSelected. onPageScrolled pairs
     * it with the scroll position to tell which way the underline travels.
     */
    private int currentIndex = 0;
    private ImageView mTabLineIv;

    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;

    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;



    public void back(View view) {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_information);
        // Must be set before initView, because initFragmentTab hands it to the adapter.
        this.fragmentManager = getSupportFragmentManager();
        initView();
    }

    private void initView() {

        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.titlebar);
        titleBarLayout.setTitle("换物交友");
        titleBarLayout.setTitleRight("搜索");
        titleBarLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExchangeFragmentActivity.this, SearchListActivity.class));
            }
        });


        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        // Only two fragments are added, so the third tab is hidden and every width calculation
        // divides by 2.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        mTabTv1.setText("附近物品");
        mTabTv2.setText("最热门");

        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);

        // initTabLineWidth's listener divides by mFragmentList.size(), so the list has to be
        // filled before the first pre-draw.
        initFragmentTab();
        initTabLineWidth();
    }
    private void initFragmentTab() {
        ExchangeTab1Fragment firstFragment = new ExchangeTab1Fragment();
        mFragmentList.add(firstFragment);
        ExchangeTab2Fragment sensondFragment = new ExchangeTab2Fragment();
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
                // Moves the underline with the finger. For a 1080 px row each tab is 540 px.
                // Dragging from page 0 (currentIndex 0, position 0) at offset 0.5 gives 0.5*540 +
                // 0 = 270. Dragging back from page 1 (currentIndex 1, position 0) at offset 0.25
                // gives -(0.75)*540 + 540 = 135. Any other combination leaves the margin as it
                // was.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                if (currentIndex == 0 && position == 0) {
                    // The offset term uses floating division and the base term uses integer
                    // division. With an odd width such as 1081, the base step is 540 while the
                    // sliding step is 540.5.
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
                // select snaps the underline to the exact tab position, clearing any rounding left
                // by onPageScrolled, before the chosen label is turned orange.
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
                // Updated last so that later scroll callbacks measure from the newly selected
                // page.
                currentIndex = position;
            }
        });

    }

    /**
     * Places the underline at tab width times index, e.g. 540 * 1 = 540 for the second page of a
     * 1080 px row.
     */
    private void select(int index) {
        mActivePosition = index;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        lp.leftMargin = (screenWidth / mFragmentList.size()) * index;
        mTabLineIv.setLayoutParams(lp);
    }

    private void initTabLineWidth() {
        // The row has no width during onCreate because layout has not run yet. A pre-draw listener
        // fires after measuring, when getMeasuredWidth is valid.
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                // Once is enough: setting the params asks for another layout and draw.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    private void resetTextView() {
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // When the page changes, setCurrentItem triggers onPageSelected, which restyles the labels
        // and underline, so no styling is needed here.
        switch (v.getId()) {
            case R.id.id_tab_1:
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_2:
                mPageVp.setCurrentItem(1);
                break;
        }
    }
}
