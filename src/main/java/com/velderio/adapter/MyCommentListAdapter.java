/*
 * Lists the comments a user wrote or received, each row with commenter avatar, nickname, time,
 * emoji-converted content and the text of its topic. Rows use a cached ViewHolder. A click calls
 * openTopic, which picks a detail screen from the topic type and starts it for result through the
 * hosting activity.
 */
package com.velderio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velderio.app.ChildDetailActivity;
import com.velderio.app.ExchangeDetailActivity;
import com.velderio.app.GroupTopicDetailActivity;
import com.velderio.app.MemberDetailActivity;
import com.velderio.app.R;
import com.velderio.config.ImageLoader;
import com.velderio.model.valueobject.CommentVo;

import java.util.List;

/**
 * Comments written or received by the user: commenter, time, comment and the topic it belongs to.
 * A press opens that topic's detail screen for result (request 10000), so the list reloads on
 * return.
 */
public class MyCommentListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<CommentVo> list;

    /**
     * context must be an Activity, because openTopic casts it to start the detail screen for
     * result; any other context fails with a ClassCastException at the first press.
     */
    public MyCommentListAdapter(Context context, List<CommentVo> list) {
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
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_my_comment_list, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.avatar);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.content = (TextView) view.findViewById(R.id.content);
            holder.topic = (TextView) view.findViewById(R.id.desc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final so the click listener made below for this row captures this comment.
        final CommentVo comment = list.get(position);
        holder.name.setText(comment.getNickName());
        holder.time.setText(comment.getCreateTime());
        // Null content shows as empty text rather than going through the emoji conversion.
        holder.content.setText(comment.getContent() == null ? ""
                : EaseSmileUtils.getSmiledText(context, comment.getContent()));
        holder.topic.setText(comment.getTopicContent());
        ImageLoader.getInstance().display(context, holder.avatar, comment.getUserAvatar());
        // A new listener is set on every bind, replacing the one a recycled row held for its
        // previous comment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopic(comment);
            }
        });
        return view;
    }

    /**
     * topicType 1 exchange, 2 travel, 3 child, 4 group topic; each detail screen reads the topic id
     * under its own TAG key.
     */
    private void openTopic(CommentVo comment) {
        int topicId = comment.getTopicId();
        Intent intent;
        // For example, topicType 3 with topicId 42 starts ChildDetailActivity with 42 under
        // ChildDetailActivity.TAG. An unknown type such as 0 returns before any activity starts.
        switch (comment.getTopicType()) {
            case 1:
                intent = new Intent(context, ExchangeDetailActivity.class);
                intent.putExtra(ExchangeDetailActivity.TAG, topicId);
                break;
            case 2:
                intent = new Intent(context, MemberDetailActivity.class);
                intent.putExtra(MemberDetailActivity.TAG, topicId);
                break;
            case 3:
                intent = new Intent(context, ChildDetailActivity.class);
                intent.putExtra(ChildDetailActivity.TAG, topicId);
                break;
            case 4:
                intent = new Intent(context, GroupTopicDetailActivity.class);
                intent.putExtra(GroupTopicDetailActivity.TAG, topicId);
                break;
            default:
                return;
        }
        ((Activity) context).startActivityForResult(intent, 10000);
    }

    /**
     * Caches a row's five views, set as the row's tag on first inflate; the topic text goes into
     * the view with id desc.
     */
    class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        TextView topic;
    }
}
