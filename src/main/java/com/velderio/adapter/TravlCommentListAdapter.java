/*
 * Shows travel-topic comments in a list using the shared CommentListAdapter, supplying only the
 * row layout list_item_comment_list.
 */
package com.velderio.adapter;

import android.content.Context;

import com.velderio.app.R;
import com.velderio.model.travel.TravelComment;

import java.util.List;

/**
 * Comments on a travel topic.
 */
public class TravlCommentListAdapter extends CommentListAdapter<TravelComment> {

    public TravlCommentListAdapter(Context context, List<TravelComment> list) {
        super(context, list, R.layout.list_item_comment_list);
    }
}
