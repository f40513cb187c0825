/*
 * Fills a menu list where row i shows icon res[i], title names[i] and, when des is given, subtitle
 * des[i]. The number of rows comes from names, so res needs at least as many entries, and so does
 * des when it is non-null.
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

import java.util.List;

public class MeMenuListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    List<String> names;
    List<String> des;
    List<Integer> res;

    public MeMenuListAdapter(Context context, List<String> names, List<String> des, List<Integer> res) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.names=names;
        this.des=des;
        this.res=res;
    }

    @Override
    public int getCount() {
        return names!=null?names.size():0;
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
        // Content is bound on every call, so a recycled view shows the row at this position.
        if(view==null){
            view = inflater.inflate(R.layout.list_item_me_list, null);
        }
        ImageView image=(ImageView)view.findViewById(R.id.list_item_icon);
        TextView txt=(TextView)view.findViewById(R.id.list_item_txt);
        TextView desc=(TextView)view.findViewById(R.id.list_item_des);

        image.setImageResource(res.get(position));
        txt.setText(names.get(position));
        // A null des list hides the subtitle on every row and draws the titles in black.
        if(des!=null){
            desc.setVisibility(View.VISIBLE);
            desc.setText(des.get(position));
        }else{
            txt.setTextColor(context.getResources().getColor(R.color.black));
            desc.setVisibility(View.GONE);
        }
        return view;
    }
}
