/*
 * Hosts the trip-planning screen: a ViewPager with two form fragments, a row of tab labels, and an
 * indicator image that slides under the active tab. initView hides the third tab and labels the
 * other two. initFragmentTab then wires the pager, and initTabLineWidth sizes the indicator. A
 * pre-draw listener stores the tab bar width in screenWidth, from which every indicator position
 * is computed, and the page-change callbacks move the indicator, recolour the labels and record
 * the settled page in currentIndex.
 */
package com.velderio.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderio.adapter.FragmentAdapter;
import com.velderio.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程定制页：两个可滑动切换的 Tab，下方指示条随滑动移动。
 */
public class TravlPlanFragmentActivity extends FragmentActivity implements
        OnClickListener {

    private FragmentAdapter mFragmentAdapter;

    public static final String ARG_TEXT = "TabHomeFragment.text";
    /**
     * Pages in tab order, index 0 for the first tab and 1 for the second; its size divides
     * screenWidth for both the indicator width and its offsets.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ViewPager mPageVp;

    /**
     * Static and public, so the last selected page index outlives this activity instance and is
     * visible to other classes; select sets it.
     */
    public static int mActivePosition = 0;
    private ImageView mTabLineIv;
    private TextView mTabTv1;
    private TextView mTabTv2;

    private TextView mTabTv3;
    /**
     * Page that last settled; onPageScrolled reads it to tell a forward swipe from a backward one.
     */
    private int currentIndex = 0;

    /**
     * Measured width of the tab bar, zero until the first pre-draw callback runs.
     */
    private int screenWidth;
    FragmentManager fragmentManager;

    /**
     * The public (View) signature is the form a layout onClick attribute needs; it simply closes
     * the screen.
     */
    public void back(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travl_plan_fragment);
        fragmentManager = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        ((TitleBarLayout) findViewById(R.id.titlebar)).setTitle("行程定制");
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        // The layout has three tab slots, but only two pages exist, so the third slot is hidden
        // and never labelled.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        mTabTv1.setText("周边旅行");
        mTabTv2.setText("长途旅行");
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);
        initFragmentTab();
        // mFragmentList must be non-empty before any width is divided by its size, and
        // initFragmentTab fills it with two entries just before.
        initTabLineWidth();
    }

    /**
     * 初始化fragment
     */
    private void initFragmentTab() {
        TravlPlan1Fragment fragmentFirst = new TravlPlan1Fragment();
        mFragmentList.add(fragmentFirst);
        TravlPlan2Fragment fragmentSecond = new TravlPlan2Fragment();
        mFragmentList.add(fragmentSecond);

        // The adapter is given the same list whose size the indicator arithmetic uses.
        mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // 根据当前页和滑动偏移量移动指示条
            @Override
            public void onPageScrolled(int position, float offset,
                                       int offsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // Swiping from page 0 toward page 1 keeps position at 0 while offset rises from 0
                // to 1, so the margin runs from 0 to one tab width; with screenWidth 1080 and
                // offset 0.5 it is 0.5 × 540 = 270.
                if (currentIndex == 0 && position == 0) {// 0->1


                    lp.leftMargin = (int) (offset
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 0) {// 1->0
                    // Swiping back from page 1, position is 0 and offset falls from near 1 toward
                    // 0; the margin is one tab width less (1 − offset) of a tab, so offset 0.25
                    // gives −405 + 540 = 135.
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 1) {// 1->2
                    lp.leftMargin = (int) (offset
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 2 && position == 1) {// 2->1
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                }
                // Writing the params back triggers a new layout, which is what actually moves the
                // indicator.
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Both labels turn black first, so only the selected one ends up orange.
                resetTextView();
                // select snaps the indicator to the exact tab start, dropping any truncation left
                // by the per-frame (int) casts.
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
                // currentIndex changes last, after the snap and recolour, so the next swipe is
                // measured from the newly selected page.
                currentIndex = position;
            }
        });
    }

    private void select(int position) {
        mActivePosition = position;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();

        // Integer division: with width 1081 and two pages, each tab is 540 px and page 1 starts at
        // 540.
        lp.leftMargin = (screenWidth / mFragmentList.size()) * position;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * 在绘制前取得 Tab 栏的宽度，把滑动条的宽度设为其按 Tab 个数均分后的值
     */
    private void initTabLineWidth() {
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);

        ViewTreeObserver vto = linear.getViewTreeObserver();
        // The listener removes itself on its first call, so the widths are set once, before the
        // first draw of the tab bar.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                screenWidth = linear.getMeasuredWidth();// 测量后的宽度要在绘制前的回调里才能取到
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();

                // The indicator is one tab wide; until this runs screenWidth is 0, so any position
                // computed earlier comes out as 0.
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });
    }

    /**
     * 重置 textView 的颜色
     */
    private void resetTextView() {
        // Only the two visible labels are reset.
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_1:
                // Changing the pager's item fires onPageSelected, which moves the indicator and
                // recolours the labels; tapping the tab already shown does not fire it again.
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_2:
                mPageVp.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
