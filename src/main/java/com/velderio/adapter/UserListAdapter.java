/*
 * Shows users as rows with an avatar, a nickname and a line built from city and formatted
 * distance. Each getView call inflates a new row and binds it from the list at that position.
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
import com.velderio.model.user.User;
import com.util.StringUtil;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<User> list;

    public UserListAdapter(Context context, List<User> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the User.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The passed convertView is replaced by a newly inflated row on every call, so no binding
        // has to clear old values.
        convertView = inflater.inflate(R.layout.list_item_user_list, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.avatar);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView desc = (TextView) convertView.findViewById(R.id.desc);

        title.setText(list.get(position).getNickName());
        // With a city, the text is the city directly followed by the formatted distance with no
        // separator added; without one, only the distance shows.
        if (list.get(position).getCity() != null) {
            desc.setText(list.get(position).getCity() + StringUtil.distanceFormart(list.get(position).getDistance()));
        } else {
            desc.setText(StringUtil.distanceFormart(list.get(position).getDistance()));
        }
        ImageLoader.getInstance().display(context, image, list.get(position).getUserAvatar());

        return convertView;
    }
}
