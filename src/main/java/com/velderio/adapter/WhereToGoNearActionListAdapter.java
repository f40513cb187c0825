/*
 * Lists scenic spots, binding each one's name, address, detail description and picture into a
 * recycled row. A ViewHolder kept in the view's tag saves the findViewById lookups on reuse, and
 * pictures load asynchronously through the shared ImageLoader.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.config.ImageLoader;
import com.velderio.model.scenic.Scenic;

import java.util.List;

/**
 * Scenic spot rows: picture, name, address and description. The fragments' onItemClick opens the
 * detail screen, so the rows set no click listener.
 */
public class WhereToGoNearActionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Scenic> list;

    public WhereToGoNearActionListAdapter(Context context, List<Scenic> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Scenic, so click handlers read list.get(position)
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets a holder, so every view that reaches the else branch
        // already carries one in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_where_to_go_near_list, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.address = (TextView) view.findViewById(R.id.address);
            holder.desc = (TextView) view.findViewById(R.id.desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Scenic scenic = list.get(position);
        holder.title.setText(scenic.getScenicName());
        holder.address.setText(scenic.getScenicAddr());
        holder.desc.setText(scenic.getDetailDesc());
        // ImageLoader prefixes the server host to relative paths, and it returns without loading
        // when the URL is null or empty.
        ImageLoader.getInstance().display(context, holder.image, scenic.getImgUrl());
        return view;
    }

    /**
     * Holds the four child views of one row, created once per inflated row.
     */
    class ViewHolder {
        ImageView image;
        TextView title;
        TextView address;
        TextView desc;
    }
}
