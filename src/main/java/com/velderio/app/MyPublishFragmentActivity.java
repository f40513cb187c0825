/*
 * Hosts three fragments in a ViewPager, each listing content published by one user, with a tab
 * strip above and a sliding underline under the selected tab. onCreate reads the user id and
 * display name from the Intent. initView then sets the title and tab labels, wires tab clicks,
 * builds the fragments and measures the strip. Scrolling moves the underline in proportion to the
 * drag. Selecting a page recolors the labels, snaps the underline and records the page in
 * currentIndex and the static mActivePosition. Tab clicks only change the pager's current item,
 * which fires the same page listener.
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

public class MyPublishFragmentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Takes a View so it can be bound as a click handler; it only finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    private TextView mTabTv1;
    private TextView mTabTv2;
    private TextView mTabTv3;

    private ImageView mTabLineIv;
    private ViewPager mPageVp;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Holds the three tab fragments in page order; its size is the divisor for every underline
     * width and offset.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Index of the last selected page; onPageScrolled uses it as the tab the underline starts
     * from.
     */
    private int currentIndex = 0;
    /**
     * Measured width of the tab strip in pixels; it is 0 until the pre-draw listener in
     * initTabLineWidth has run.
     */
    private int screenWidth;

    FragmentManager fragmentManager;
    public static final String ARG_TEXT =
            "TabHomeFragment.text";
    private String username;
    int userId=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_my_publish);
        // Missing extras give userId 0 and a null username; the title is only changed when a name
        // is present.
        userId=this.getIntent().getIntExtra("TAG", 0);
        username=this.getIntent().getStringExtra("name");
        fragmentManager = getSupportFragmentManager();

        initView();
    }

    private void initView() {
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        if (username!=null){
            titlebar.setTitle(username + "的发布");
        }
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);

        mTabTv1 = (TextView) findViewById(R.id.id_tab_tv_1);
        mTabTv2 = (TextView) findViewById(R.id.id_tab_tv_2);
        mTabTv3 = (TextView) findViewById(R.id.id_tab_tv_3);
        mTabTv1.setText("童行找伴");
        mTabTv2.setText("圈子");
        mTabTv3.setText("晒晒宝贝");



        // Each tab click goes to onClick, which maps the tab id to a pager index.
        findViewById(R.id.id_tab_1).setOnClickListener(this);
        findViewById(R.id.id_tab_2).setOnClickListener(this);
        findViewById(R.id.id_tab_3).setOnClickListener(this);
        // Fragments and adapter are set up before the strip is measured; the measuring only runs
        // later, at the first draw.
        initFragmentTab();
        initTabLineWidth();

    }

    private void initFragmentTab() {
        // The list order fixes each fragment's page index and must match the three tab labels and
        // the indices used in onClick and onPageSelected; every fragment gets the same userId.
        MyPublishTab1Fragment firstFragment = MyPublishTab1Fragment.newInstance(userId);
        mFragmentList.add(firstFragment);
        MyPublishTab2Fragment sensondFragment = MyPublishTab2Fragment.newInstance(userId);
        mFragmentList.add(sensondFragment);
        MyPublishTab3Fragment hotFragment = MyPublishTab3Fragment.newInstance(userId);
        mFragmentList.add(hotFragment);

        mFragmentAdapter = new FragmentAdapter(fragmentManager, mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);

        mPageVp.setCurrentItem(0);

        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // Only the four moves between neighbouring tabs are handled. The base is
                // currentIndex tab widths; a forward move adds a fraction of one tab, and a
                // backward move subtracts the part still left. With a 1080 px strip, one tab is
                // 360 px: going 0 to 1 at offset 0.5 gives 180, and going 1 to 0 at offset 0.7
                // gives -0.3 * 360 + 360 = 252.
                if (currentIndex == 0 && position == 0)// 0->1
                {
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 0) // 1->0
                {
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));

                } else if (currentIndex == 1 && position == 1) // 1->2
                {
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                } else if (currentIndex == 2 && position == 1) // 2->1
                {
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / mFragmentList.size()) + currentIndex
                            * (screenWidth / mFragmentList.size()));
                }
                // Any other pair of position and currentIndex leaves the margin as it was and only
                // applies it again.
                mTabLineIv.setLayoutParams(lp);

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageSelected(int position) {
                // Every label goes back to black before the selected one turns orange, so only one
                // tab is highlighted.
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
                // Updated last so the next scroll starts the underline from the newly selected
                // tab.
                currentIndex = position;
            }
        });
    }

    /**
     * Static, so it is shared by all instances and outlives this activity; select writes it on
     * every page change.
     */
    public static int mActivePosition = 0;

    private void select(int index) {
        MyPublishFragmentActivity.mActivePosition = index;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        // Integer division happens first: with a 1000 px strip and three tabs a tab is 333 px, so
        // index 2 puts the line at 666.
        lp.leftMargin = screenWidth / mFragmentList.size() * index;
        mTabLineIv.setLayoutParams(lp);
    }

    private void initTabLineWidth() {
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        // Width is only known once layout has run, so it is read before the first draw; until
        // then screenWidth is 0 and the line has no width.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this body run only once, on the first draw.
                linear.getViewTreeObserver().removeOnPreDrawListener(this);
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // One tab's width, e.g. 1080 / 3 = 360 px; returning true lets the draw go ahead.
                lp.width = screenWidth / mFragmentList.size();
                mTabLineIv.setLayoutParams(lp);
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
        // Setting the current item fires onPageSelected, which does the recoloring and the
        // underline move.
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
