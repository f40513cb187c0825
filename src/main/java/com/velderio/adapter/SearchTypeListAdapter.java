/*
 * Fills a grid of search words, one text cell each, inflated once and reused with new text when
 * recycled. A null list shows no cells. getItem returns the position, not the word.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderio.app.R;

import java.util.List;

/**
 * Grid of search words (hot labels or destinations). The screen's onItemClick handles a press, so
 * the cells set no click listener.
 */
public class SearchTypeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> list;

    public SearchTypeListAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_search_type_list, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        // Each bind sets the text, so a recycled cell shows the word at its new position.
        name.setText(list.get(position));
        return view;
    }
}
