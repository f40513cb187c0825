/*
 * Binds group topic comments in the shared comment row layout, using only the base class binding
 * of avatar, name, time and content.
 */
package com.velderio.adapter;

import android.content.Context;

import com.velderio.app.R;
import com.velderio.model.group.GroupTopicComment;

import java.util.List;

/**
 * Comments on a group topic.
 */
public class GroupTopicCommentListAdapter extends CommentListAdapter<GroupTopicComment> {

    public GroupTopicCommentListAdapter(Context context, List<GroupTopicComment> list) {
        super(context, list, R.layout.list_item_comment_list);
    }
}
