/*
 * Lists users to invite, each row with avatar, nickname and a checkbox. Ticks are kept in a set of
 * user ids rather than row positions, so a recycled row shows the tick of the user it now shows.
 * getUserIds later reads the set against the current list. Ids ticked for users no longer in the
 * list stay in the set but are left out of the result.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.config.ImageLoader;
import com.velderio.model.user.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Users to invite into a group, one checkbox a row. The ticks are kept by userId, so they survive
 * reloads and recycled rows.
 */
public class InvitationUserListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<User> list;
    /**
     * Holds the ticked user ids; adding an id twice changes nothing.
     */
    private Set<Integer> checked = new HashSet<Integer>();

    public InvitationUserListAdapter(Context context, List<User> list) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_invit_user_list, parent, false);
        }
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        TextView name = (TextView) view.findViewById(R.id.name);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        User user = list.get(position);
        // Final so the listener created below for this row keeps this user's id.
        final int userId = user.getUserId();
        name.setText(user.getNickName());
        ImageLoader.getInstance().display(context, avatar, user.getUserAvatar());
        // The old row's listener must go before the state is set for the new user.
        checkBox.setOnCheckedChangeListener(null);
        // The tick comes from the set for this user. For example, a row recycled from user 7 to
        // user 9 shows unticked unless 9 is in the set.
        checkBox.setChecked(checked.contains(userId));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    checked.add(userId);
                } else {
                    checked.remove(userId);
                }
            }
        });
        return view;
    }

    /**
     * The userIds of the ticked users that the list holds, in list order.
     */
    public List<Integer> getUserIds() {
        // Walks the list rather than the set so the result follows list order. For example, list
        // 5, 3, 8 with 8 and 5 ticked gives [5, 8]; a null list gives an empty result.
        List<Integer> userIds = new ArrayList<Integer>();
        if (list != null) {
            for (User user : list) {
                if (checked.contains(user.getUserId())) {
                    userIds.add(user.getUserId());
                }
            }
        }
        return userIds;
    }
}
