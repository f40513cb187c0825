package com.velderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velderio.app.R;
import com.velderio.app.ShowBigImageListActivity;
import com.velderio.config.ImageLoader;

import java.util.List;

/**
 * A topic's (or comment's) images, one cell each. A press opens ShowBigImageListActivity at that
 * image with all the URLs. Child, Member and GroupTopic image adapters reuse it as it is.
 */
public class ExchangeImageListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    private int layoutId;

    public ExchangeImageListAdapter(Context context, List<String> list) {
        // The default cell layout, used by the topic image grids.
        this(context, list, R.layout.list_item_grid_image_list);
    }

    /**
     * layoutId: the cell layout, which must hold an ImageView with id image.
     */
    protected ExchangeImageListAdapter(Context context, List<String> list, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.layoutId = layoutId;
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
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled cell is reused as it is; the image and listener are set again below.
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageLoader.getInstance().display(context, image, list.get(position));
        // A new listener on each bind captures this position and replaces the one from the cell's
        // previous position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowBigImageListActivity.class);
                // All URLs go as a String array under "TAG", and the pressed position under
                // "index".
                intent.putExtra("TAG", list.toArray(new String[list.size()]));
                intent.putExtra("index", position);
                // context must be able to start activities. A non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        });
        return view;
    }
}
