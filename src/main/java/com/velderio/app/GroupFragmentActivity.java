/*
 * Hosts a two-page ViewPager of group lists, with a row of tabs above it and a sliding underline
 * below the tabs. onCreate builds the views. initFragmentTab wires the pager to a FragmentAdapter
 * and a page-change listener. initTabLineWidth measures the tab strip once, before drawing, to
 * size the underline. The measured strip width (screenWidth), currentIndex and the fragment count
 * are shared by the scroll, select and sizing code: the underline is one tab wide, and its left
 * margin is a multiple of that width. Tab clicks and swipes both end in onPageSelected, which
 * recolors the tabs and snaps the underline into place.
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

public class GroupFragmentActivity extends FragmentActivity implements View.OnClickListener {
    public static final String ARG_TEXT = "TabHomeFragment.text";

    FragmentManager fragmentManager;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;

    private ViewPager mPageVp;
    private ImageView mTabLineIv;
    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;

    private int screenWidth;
    /**
     * Page the pager last settled on. onPageScrolled compares it with the scroll position to
     * choose a branch, so it is changed only after onPageSelected has snapped the line.
     */
    private int currentIndex = 0;
    /**
     * Static, so it keeps the last selected page across every instance of this activity and can be
     * read without a reference to one. Only select writes it.
     */
    public static int mActivePosition = 0;

    /**
     * Closes the screen. The View parameter gives it the signature a layout click handler needs.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_group);
        fragmentManager = getSupportFragmentManager();

        initView();
    }

    /**
     * 初始化各种View
     */
    private void initView() {
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.titlebar);
        titleBarLayout.setTitle("童伴圈子");
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        // Only two tabs are shown, matching the two fragments added in initFragmentTab. The third
        // tab view stays in the layout but hidden.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        mTabTv1.setText("我关注的");
        mTabTv2.setText("全部圈子");
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);
        titleBarLayout.setTitleRight("创建");
        titleBarLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupFragmentActivity.this,PublishGroupActivity.class));
            }
        });

        //初始化ViewPage中的Fragment
        initFragmentTab();

        //初始化Tab下方的线条位置
        initTabLineWidth();
    }

    private void initFragmentTab() {
        GroupTab1Fragment firstFragment = new GroupTab1Fragment();
        mFragmentList.add(firstFragment);

        GroupTab2Fragment sensondFragment = new GroupTab2Fragment();
        mFragmentList.add(sensondFragment);

        // The adapter pages over mFragmentList in list order, so GroupTab1Fragment is page 0 and
        // GroupTab2Fragment is page 1. These are the same indexes onClick passes to
        // setCurrentItem.
        mFragmentAdapter = new FragmentAdapter(fragmentManager,mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);//设置当前显示标签页为第一页
        //设置ViewPager页面滑动监听事件
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //设置动画效果
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // Slides the underline with the finger, using one tab width (strip width divided
                // by page count). With a 1080-pixel strip and two pages, a tab is 540 wide.
                // Settled on page 0 at offset 0.5, the margin is 0.5*540 + 0 = 270. Settled on
                // page 1 and dragging toward page 0 at offset 0.75, it is -(0.25)*540 + 540 = 405.
                // If no branch matches, the margin is left unchanged.
                if (currentIndex == 0 && position == 0) {
                    lp.leftMargin = (int)(positionOffset*(screenWidth*1.0/mFragmentList.size())+currentIndex*(screenWidth/mFragmentList.size()));
                } else if (currentIndex == 1 && position == 0) {
                    lp.leftMargin = (int)(-(1-positionOffset)*(screenWidth*1.0/mFragmentList.size())+currentIndex*(screenWidth/mFragmentList.size()));
                } else if (currentIndex == 1 && position == 1) {
                    lp.leftMargin = (int)(positionOffset*(screenWidth*1.0/mFragmentList.size())+currentIndex*(screenWidth/mFragmentList.size()));
                } else if (currentIndex == 2 && position == 1) {
                    lp.leftMargin = (int)(-(1-positionOffset)*(screenWidth*1.0/mFragmentList.size())+currentIndex*(screenWidth/mFragmentList.size()));
                }

                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here. Colors are cleared and the line is snapped before the chosen
                // tab is colored. currentIndex changes last, so the next scroll is measured from
                // the new page.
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

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void select(int index) {
        mActivePosition = index;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // Snaps the underline to the start of tab index. With a 1080-pixel strip and two pages,
        // index 1 gives a margin of 540 and index 0 gives 0.
        lp.leftMargin = (screenWidth/mFragmentList.size())*index;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * 初始化滑动下标的长度
     */
    private void initTabLineWidth() {
        // The strip width is not known during onCreate, so it is read in the first pre-draw pass,
        // after layout has measured it. Until then screenWidth stays 0, and every margin computed
        // from it is 0.
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // The underline is one tab wide: the strip width divided by the page count, using
                // integer division. A 1080-pixel strip with two pages gives 540.
                lp.width = screenWidth/mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                // Once is enough: setting the params asks for another layout and draw.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * 重置TabTextView颜色
     */
    private void resetTextView() {
        // Both visible tabs go back to black before onPageSelected colors the chosen one.
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);

    }

    @Override
    public void onClick(View v) {
        // Calling setCurrentItem for a different page scrolls the pager and leads to
        // onPageSelected. Clicks therefore share the recoloring and underline code with swipes.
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
