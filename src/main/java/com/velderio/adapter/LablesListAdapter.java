/*
 * Fills a grid with label names. Each cell is inflated once from the label layout and, when
 * recycled, only its name text is replaced; a null list shows no cells.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.model.user.UserLabel;

import java.util.List;

/**
 * Read-only grid of label chips; each cell shows the label's name.
 */
public class LablesListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<UserLabel> list;

    public LablesListAdapter(Context context, List<UserLabel> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem gives the position, not the UserLabel, so callers that need the label must read
        // it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_lables_list, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        // Each call resets the text, so a recycled cell never keeps the previous label.
        name.setText(list.get(position).getLabelName());
        return view;
    }
}
