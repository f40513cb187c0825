package com.velderio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.app.R;

import java.util.List;

/**
 * Grid of the images picked for upload (Base64 JPEG strings) followed by one "add" cell.
 * getCount() is images.size() + 1 and the last position is always the "add" cell; the list itself
 * holds only real images. The screens open the picker from onItemClick on that last position.
 */
public class UploadImageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> images;

    public UploadImageListAdapter(Context context, List<String> images) {
        inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        // The +1 is the "add" cell, so a null or empty list still shows one cell. For example, 3
        // images give 4 cells: positions 0 to 2 are images and 3 is "add".
        return (images != null ? images.size() : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        // The item is its position, not the Base64 string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_grid_image_list, parent, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView add = (TextView) view.findViewById(R.id.text);
        // This is checked before indexing images, so the "add" cell never reads past the list.
        // Rows are recycled, so both views are reset on every bind.
        if (position == getCount() - 1) {
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
        } else {
            // The image is decoded again on every bind and never cached. A string that is not
            // valid Base64 makes Base64.decode throw IllegalArgumentException.
            byte[] data = Base64.decode(images.get(position), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
        }
        return view;
    }
}
