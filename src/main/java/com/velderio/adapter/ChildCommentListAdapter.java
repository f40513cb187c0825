/*
 * Binds child topic comments in the shared comment row layout, adding nothing beyond the base
 * class binding.
 */
package com.velderio.adapter;

import android.content.Context;

import com.velderio.app.R;
import com.velderio.model.child.ChildComment;

import java.util.List;

/**
 * Comments on a child topic.
 */
public class ChildCommentListAdapter extends CommentListAdapter<ChildComment> {

    public ChildCommentListAdapter(Context context, List<ChildComment> list) {
        super(context, list, R.layout.list_item_comment_list);
    }
}
