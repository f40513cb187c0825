/*
 * Fills one row per child of the user with nickname, a boy/girl label and age. Recycled rows are
 * reused but their views are looked up again on every call.
 */
package com.velderio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velderio.app.R;
import com.velderio.model.user.UserChild;

import java.util.List;

/**
 * A user's children: nickname, sex and age.
 */
public class UserChildListAdapter extends BaseAdapter {
    /**
     * Both fields are set once in the constructor, and the list is read live on every call, so the
     * owner's later changes show after notifyDataSetChanged.
     */
    private LayoutInflater inflater;
    private List<UserChild> list;

    public UserChildListAdapter(Context context, List<UserChild> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the UserChild, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_user_child_layout, parent, false);
        }
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView sex = (TextView) view.findViewById(R.id.sex);
        TextView age = (TextView) view.findViewById(R.id.age);
        UserChild child = list.get(position);
        name.setText(child.getNickName());
        // Only the exact string "男" gives "男孩"; any other value, including null or an empty
        // string, shows "女孩".
        sex.setText("男".equals(child.getSex()) ? "男孩" : "女孩");
        // The age is joined to the "岁" suffix by string concatenation, so an age of 5 shows as
        // "5岁".
        age.setText(child.getAge() + "岁");
        return view;
    }
}
