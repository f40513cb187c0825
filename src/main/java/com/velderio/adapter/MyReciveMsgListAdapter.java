/*
 * Lists group invitations, each row showing the inviter, the group with its member and content
 * counts, and a follow toggle. The toggle's current label decides what a tap does: one label sends
 * addFollow, the other cancelFollow. On success the label flips and the follows map records the
 * new state, which getView prefers over the Group's own flag, so a recycled row keeps the change
 * after scrolling.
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
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.Group;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.util.NutMap;

public class MyReciveMsgListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Group> list;
    /** Follow changes made on this screen, by groupId; they outlive the loaded Group's flag. */
    private Map<Integer, Boolean> follows = new HashMap<Integer, Boolean>();

    public MyReciveMsgListAdapter(Context context, List<Group> list) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_recive_group_list, null);
        }
        // A recycled row is bound again to the group at this position.
        ImageView image = (ImageView) convertView.findViewById(R.id.avatar);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView titleGroup = (TextView) convertView.findViewById(R.id.title_group);
        TextView descGroup = (TextView) convertView.findViewById(R.id.desc_group);

        // Combines the inviter's nickname and the group name with fixed invitation text.
        name.setText(list.get(position).getNickName() + "邀请您加入'" + list.get(position).getGroupName() + "'");
        time.setText(list.get(position).getCreateTime());
        ImageLoader.getInstance().display(context, image, list.get(position).getUserAvatar());
        // For example, a group named X with 12 members shows as X(12).
        titleGroup.setText(list.get(position).getGroupName() + "(" + list.get(position).getMemberCount() + ")");
        descGroup.setText("已产生" + list.get(position).getTopicCount() + "条内容");
        final TextView collect = (TextView) convertView.findViewById(R.id.collect);
        // Example: group 7 loads with isFollow false; after a successful addFollow, follows holds
        // 7→true, so when the row is bound again the map wins and the cancel label shows even
        // though the Group still says false.
        Boolean followed = follows.get(list.get(position).getGroupId());
        if (followed != null ? followed : list.get(position).getIsFollow()) {
            collect.setText("取消关注");
        } else {
            collect.setText("关注");
        }
        // A new listener is set on each binding and replaces the one from the view's previous
        // position, so the captured position always matches the row being bound.
        collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label text is the only state read here, so these strings must match exactly
                // the ones set in getView and in the success callbacks.
                if ("关注".equals(collect.getText().toString())) {
                    addFollow(list.get(position).getGroupId(), collect);
                } else {
                    cancelFollow(list.get(position).getGroupId(), collect);
                }
            }
        });

        return convertView;
    }

    private void addFollow(int groupId, final TextView tv) {
        NutMap params = new NutMap();
        // The stored user's id from AppConfig is sent along with the group id.
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId", groupId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/addFollow.do",
                params, new HttpAsyncTask.HttpCallBack() {

            @Override
            public void onSuccess(NutMap result) {
                // The label flips, and the change is kept for the row's next binding.
                follows.put(groupId, true);
                tv.setText("取消关注");
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        asyncTask.execute();
    }

    /**
     * Mirrors addFollow against the cancel endpoint; on success the map records false and the
     * label returns to the follow text.
     */
    private void cancelFollow(int groupId, final TextView tv) {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId", groupId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/cancelFollow.do",
                params, new HttpAsyncTask.HttpCallBack() {

            @Override
            public void onSuccess(NutMap result) {
                follows.put(groupId, false);
                tv.setText("关注");
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        asyncTask.execute();
    }

}
