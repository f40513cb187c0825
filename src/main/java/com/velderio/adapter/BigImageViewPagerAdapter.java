/*
 * Serves a fixed list of prepared views to a ViewPager. Each page adds the list's view at that
 * position to the container, removes it again on destroy and uses the view itself as the page key.
 * A null list gives zero pages.
 */
package com.velderio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made views, one view a page.
 */
public class BigImageViewPagerAdapter extends PagerAdapter {
    protected Context context;
    protected List<View> views;

    public BigImageViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the views themselves, as returned from instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
