/*
 * Hosts two fragment pages in a ViewPager under a header of text tabs, with an underline image
 * that tracks the swipe. initView labels two tabs, hides the third, creates the fragments and
 * attaches the adapter. It then defers the underline sizing until the tab row has been measured.
 * While a swipe is in progress, onPageScrolled moves the underline from the position given by
 * currentIndex. When a page settles, onPageSelected recolors the tabs, snaps the underline into
 * place and records the new currentIndex. The static mActivePosition is updated on every
 * selection.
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

public class ChildFragmentActivity extends FragmentActivity implements View.OnClickListener{
    public  static final String ARG_TEXT = "TabHomeFragment.text";
    //当前活动的标签
    public static int mActivePosition = 0;
    FragmentManager  fragmentManager;
    private ViewPager mPageVp;
    private ImageView mTabLineIv;
    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;
    private FragmentAdapter mFragmentAdapter;

    //Fragment列表
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * The page last reported by onPageSelected. onPageScrolled uses it to tell which direction the
     * user is swiping.
     */
    private int currentIndex = 0;
    /**
     * Actually the measured width of the tab row, not the screen. It is 0 until the pre-draw
     * listener runs.
     */
    private int screenWidth;
    public  void back(View view){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_information);
        fragmentManager = getSupportFragmentManager();
        initView();
    }
    private void initView() {
        TitleBarLayout  titleBarLayout = (TitleBarLayout) findViewById(R.id.titlebar);
        titleBarLayout.setTitle("晒晒宝贝");
        titleBarLayout.setRightLayoutVisibility(View.INVISIBLE);
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        // Only two fragments are created, so the third tab is hidden.
        findViewById(R.id.id_tab_3).setVisibility(View.GONE);
        mTabTv1.setText("附近晒娃");
        mTabTv2.setText("最热门");
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);

        //初始化Fragment选项卡
        initFragmentTab();
        //初始化当前选项卡宽度
        initTabLineWidth();
    }

    /**
     * 初始化Fragment选项卡
     */
    private void initFragmentTab() {

        ChildTab1Fragment firstFragment = new ChildTab1Fragment();
        mFragmentList.add(firstFragment);
        ChildTab2Fragment  sensondFragment = new ChildTab2Fragment();
        mFragmentList.add(sensondFragment);

        mFragmentAdapter = new FragmentAdapter(fragmentManager,mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // The underline moves by offset times one tab width from the current tab. For
                // example, with a width of 1080 and 2 pages, a tab is 540 px wide, and a swipe
                // from page 0 at offset 0.5 gives 270. Going back from page 1 at offset 0.75 gives
                // -(0.25*540)+540 = 405. The second term uses integer division.
                if(currentIndex == 0 && position == 0){//0->1
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList.size())
                            + currentIndex * (screenWidth / mFragmentList.size()));
                }else if(currentIndex == 1 && position == 0){//1->0
                    lp.leftMargin = (int) (-(1-offset)* (screenWidth * 1.0 / mFragmentList.size())
                            + currentIndex * (screenWidth / mFragmentList.size()));
                }else if(currentIndex == 1 && position == 1){//1->2
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / mFragmentList.size())
                            + currentIndex * (screenWidth / mFragmentList.size()));
                }else if(currentIndex == 2 && position == 1){//2->1
                    lp.leftMargin = (int) (-(1-offset)*(screenWidth * 1.0 / mFragmentList.size())
                            + currentIndex * (screenWidth / mFragmentList.size()));
                }

                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // All tabs are blackened first, and only the selected one is then turned orange,
                // so exactly one stays highlighted.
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
                // Updated last, so the next swipe interpolates from the page just selected.
                currentIndex = position;
            }
        });
    }
   private void select(int index){
       mActivePosition = index;
       LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
       // Snaps the underline to an exact tab boundary; for example, page 1 with a 1080 px row
       // gives 540.
       lp.leftMargin =  (screenWidth / mFragmentList.size()) * index;
       mTabLineIv.setLayoutParams(lp);
   }
    /**
     * 初始化当前选项卡宽度
     */
    private void initTabLineWidth() {
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        // The width is read in a pre-draw listener because it is 0 before layout.
        vto .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onPreDraw() {
                // The measured width of the tab row, read once it has been laid out.
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                // The underline is one tab wide; for example, 1080 / 2 = 540 px.
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
                // Once is enough: setting the params asks for another layout and draw.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        // Only the two visible tabs are reset.
        mTabTv1.setTextColor(Color.BLACK);
        mTabTv2.setTextColor(Color.BLACK);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_tab_1:
                // Changing the page fires onPageSelected, which updates the tab colors and the
                // underline, so neither is handled here.
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_2:
                mPageVp.setCurrentItem(1);
                break;
        }
    }
}
