/*
 * Adds a click to each carousel page. The base class places the view, and the page at a given
 * position opens WhereToGoDetailActivity with the scenic id at the same position. The views and
 * scenics lists are paired by index, so the scenics list needs at least as many entries as there
 * are pages.
 */
package com.velderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velderio.app.WhereToGoDetailActivity;
import com.velderio.model.scenic.Scenic;

import java.util.List;

/**
 * The home carousel: one page a scenic spot; a tap opens the spot's detail screen.
 */
public class GuideViewPagerAdapter extends BigImageViewPagerAdapter {
    private List<Scenic> scenics;

    public GuideViewPagerAdapter(Context context, List<View> views, List<Scenic> scenics) {
        super(context, views);
        this.scenics = scenics;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so what counts is the scenics list's content then,
                // not when the page was created.
                int scenicId = scenics.get(position).getScenicId();
                Intent intent = new Intent(context, WhereToGoDetailActivity.class);
                // WhereToGoDetailActivity reads the id under this key.
                intent.putExtra("MemberDetailActivity", scenicId);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
