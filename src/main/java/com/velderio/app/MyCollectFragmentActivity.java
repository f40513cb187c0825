/*
 * Shows the user's collected items as two swipeable pages, one fragment each, with tab labels
 * above them and an underline image that follows the current page. onCreate reads the user id and
 * name from the launching intent. initView then wires the tabs, builds both fragments with that
 * id, and waits for the tab row to be measured before sizing the underline. The ViewPager listener
 * recolors the labels, snaps the underline into place through select, and records currentIndex so
 * onPageScrolled can slide the underline while the user drags. screenWidth holds the measured
 * width of the tab row, which every underline calculation divides by the page count; it stays zero
 * until the first pre-draw pass.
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

public class MyCollectFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds the pages in order. Its size, two, is the divisor in every underline width and offset,
     * so the underline spans half the row.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;

    private ViewPager mPageVp;
    private ImageView mTabLineIv;
    private TextView mTabTv1, mTabTv2,mTabTv3;

    /**
     * Holds the measured width of the tab row and is set in the pre-draw listener. Until then it
     * is 0, so any margin computed earlier comes out as 0.
     */
    private int screenWidth;
    public static final String ARG_TEXT = "TabHomeFragment.text";
    /**
     * Stores the last selected page. onPageScrolled reads it to tell whether a drag leaves this
     * page forward or comes back toward it.
     */
    private int currentIndex = 0;
    /**
     * This field is static, so it outlives this activity. select writes the chosen page index into
     * it.
     */
    public static int mActivePosition = 0;
    int userId=0;
    private String username;
    /**
     * Has the public View-argument signature of a click target and just closes the screen.
     */
    public void back(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_my_collect);
        // Falls back to 0 when the "TAG" extra is missing, and that value is still passed to both
        // fragments.
        userId = getIntent().getIntExtra("TAG", 0);
        // The name may be null, in which case the title set in the layout is kept.
        username = getIntent().getStringExtra("name");
        // Must be assigned before initView, because initFragmentTab passes it to the adapter.
        fragmentManager = getSupportFragmentManager();
        initView();
    }

    FragmentManager fragmentManager;

    private void initView() {
        TitleBarLayout titlebar=((TitleBarLayout) findViewById(R.id.titlebar));
        if(username != null){
            titlebar.setTitle(username+"的收藏");
        }
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        mTabTv1.setText("童行找伴");
        mTabTv2.setText("换物交友");
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);
        // The third tab is hidden and never gets a click listener. The adapter holds only two
        // pages, so only indices 0 and 1 are reached.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        // The fragments must be added first, because the underline width divides by the size of
        // mFragmentList.
        initFragmentTab();
        initTabLineWidth();
    }

    private void initFragmentTab() {
        MyCollectTab1Fragment firstFragment = MyCollectTab1Fragment.newInstance(userId);
        mFragmentList.add(firstFragment);
        MyCollectTab2Fragment sensondFragment = MyCollectTab2Fragment.newInstance(userId);
        mFragmentList.add(sensondFragment);

        mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        // The page-change listener is attached after this call, so the initial page does not go
        // through onPageSelected.
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Clears all three labels to black first, so that only the selected one ends up
                // orange.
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
                // Saved after select has run, so the next drag is measured from this page.
                currentIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // position is the left of the two visible pages and offset is the fraction of the
                // drag, from 0 to 1. With a 1080 px row the tab width is 540. Dragging from page 0
                // at offset 0.25 gives 135. Returning from page 1 at offset 0.75 gives -0.25*540 +
                // 540 = 405. Any other pairing leaves the margin unchanged.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                if (currentIndex == 0 && position == 0) {
                    // Multiplying by 1.0 keeps the fractional part of the offset term. The base
                    // term, screenWidth / size, uses integer division.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList
                            .size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 1 && position == 0) {
                    // Backward drag: position is one less than currentIndex, so the margin starts
                    // from the current tab and subtracts the part still left to travel.
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 1 && position == 1) {
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 2 && position == 1) {
                    // The case where currentIndex is 2 can only occur if a third page is present.
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                }
                // Setting the params again requests a layout, which is what moves the image.
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void select(int index) {
        mActivePosition = index;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // Integer division happens before the multiply. For example, 1080 / 2 * 1 = 540 for the
        // second tab.
        lp.leftMargin = screenWidth / mFragmentList.size() * index;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * 设置滑动条的宽度为标签栏测量宽度除以标签数
     */
    private void initTabLineWidth() {
        final LinearLayout linear=(LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        // The measured width exists only after layout, so the sizing is deferred to the first
        // pre-draw pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the sizing run only once.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                screenWidth =linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // For example, a 1080 px row with two pages gives a 540 px underline.
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    /**
     * 重置mTabTv1，mTabTv2，mTabTv3的颜色
     */
    private void resetTextView() {
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);
        mTabTv3.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to its page index. When the page actually changes, setCurrentItem then
        // reaches onPageSelected, which handles the recoloring and the underline.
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
