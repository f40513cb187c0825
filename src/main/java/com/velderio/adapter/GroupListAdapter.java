/*
 * Renders groups as list rows that show each group's name, member count and topic count. A tap
 * opens the group's topic list. A long press by the group's creator asks for confirmation and then
 * deletes the group. Deletion sends the group id to the server, and only after success does it
 * remove the group from the shared list and refresh the rows.
 */
package com.velderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.app.GroupTopicListActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.Group;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.util.ToastUtil;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class GroupListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; successful deletes remove groups from the caller's own list.
     */
    private List<Group> list;
    private LayoutInflater inflater;

    public GroupListAdapter(Context context, List<Group> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number, not a Group.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The row and holder are created once per inflated row; reused rows get the holder back
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_group_list, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.list_item_icon);
            viewHolder.desc = (TextView) view.findViewById(R.id.desc);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Group group = list.get(position);
        // The member count is shown in full-width brackets after the name.
        viewHolder.name.setText(group.getGroupName()+"（"+group.getMemberCount()+"）");
        // Shows the group's topic count inside a fixed phrase.
        viewHolder.desc.setText("已产生"+group.getTopicCount()+"条内容");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The topic list screen gets the group id under "TAG" and the group name under
                // "title", both read at click time.
                Intent intent=new Intent(context,GroupTopicListActivity.class);
                intent.putExtra("TAG",list.get(position).getGroupId());
                intent.putExtra("title",list.get(position).getGroupName());
                context.startActivity(intent);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only the user whose id matches the group's user id gets the delete dialog.
                String currentUserId= AppConfig.getUser(context).getUserId()+"";
                String groupUserId=list.get(position).getUserId()+"";
                if(!currentUserId.equals(groupUserId)){
                    // Returning false leaves the long press unhandled.
                    return false;
                }
                // Group id and position travel through the dialog in this bundle and come back in
                // onResult.
                Bundle bundle=new Bundle();
                bundle.putInt("groupId",list.get(position).getGroupId());
                bundle.putInt("index",position);
                EaseAlertDialog alertDialog = new EaseAlertDialog(context, "提示","删除该条内容吗？",bundle,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(boolean confirmed, Bundle bundle) {
                                if(confirmed){
                                    delete(bundle.getInt("groupId"),bundle.getInt("index"));
                                }
                            }
                        }, true
                );
                alertDialog.show();
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });

        return view;
    }

    /**
     * Caches the views of one row; the avatar field is looked up but not set in getView.
     */
    class ViewHolder {
        ImageView avatar;
        TextView desc;
        TextView name;
    }
    /**
     * The row at index is removed only after the server confirms.
     */
    private void delete(int groupId,final  int index){
        NutMap nutMap = new NutMap();
        nutMap.put("groupId",groupId);
        // The group object is taken before the request runs, and onSuccess removes that object
        // rather than re-reading index.
        final Group group = list.get(index);
        HttpAsyncTask httpAsyncTask=new HttpAsyncTask(context, "api/group/delete.do", nutMap, new HttpAsyncTask
                .HttpCallBack() {
            @Override
            public void onSuccess(NutMap nutMap) {
                ToastUtil.show(context,"删除成功");
                list.remove(group);
                notifyDataSetChanged();
            }
            @Override
            public void onError(int code, String error) {
                // On failure only the server's error text is shown, and the list stays as it was.
                ToastUtil.show(context,error);
            }
        });
        httpAsyncTask.execute();
    }
}
