/*
 * Shows three guide pages in a swipeable ViewPager. Each page fragment gets its page number as its
 * argument, and the list order sets the swipe order.
 */
package com.velderio.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.velderio.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：三页引导，最后由引导页的开始按钮打开LogoActivity并关闭本页。
 */
public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout_guide);

		// Page order on screen follows the insertion order of this list.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(GuideTab1Fragment.newInstance("1"));
		fragments.add(GuideTab2Fragment.newInstance("2"));
		fragments.add(GuideTab3Fragment.newInstance("3"));

		ViewPager pager = (ViewPager) findViewById(R.id.id_page_vp);
		pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
	}
}
