/*
 * Full-screen pager of images whose URLs come from the "TAG" string-array extra, opening at the
 * position given by the "index" extra (default 0). Each URL gets its own EasePhotoView loaded
 * through ImageLoader, and the views are handed to BigImageViewPagerAdapter.
 */
package com.velderio.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velderio.adapter.BigImageViewPagerAdapter;
import com.velderio.config.ImageLoader;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageListActivity extends BaseActivity {

	private ViewPager mViewPager;
	private String[] images;
	private int index=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image_list);
		images = getIntent().getStringArrayExtra("TAG");
		index = getIntent().getIntExtra("index", 0);
		initView();
	}
	
	private void initView(){
		mViewPager  = (ViewPager) findViewById(R.id.show_iamge_viewpager);
		// Without the array extra the pager is left without an adapter and shows nothing.
		if (images != null) {
			List<View> views = new ArrayList<View>();
			for (int i = 0; i < images.length; i++) {
				EasePhotoView photoView = new EasePhotoView(context);
				ImageLoader.getInstance().display(context, photoView, images[i]);
				views.add(photoView);
			}
			mViewPager.setAdapter(new BigImageViewPagerAdapter(context, views));
			// Set after the adapter so the starting page exists.
			mViewPager.setCurrentItem(index);
		}
	}

}
