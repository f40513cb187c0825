package com.velderio.adapter;

import android.content.Context;
import android.view.View;

import com.velderio.app.R;
import com.velderio.model.exchange.ExchangeComment;
import com.velderio.view.MyGridView;

import java.util.List;

/**
 * Offers on an exchange: a comment row plus the offer's images in a grid.
 */
public class ExchangeCommentListAdapter extends CommentListAdapter<ExchangeComment> {

    public ExchangeCommentListAdapter(Context context, List<ExchangeComment> list) {
        super(context, list, R.layout.list_item_exchange_comment_list);
    }

    @Override
    protected void bindMore(View view, ExchangeComment comment) {
        // The row layout must hold a MyGridView with id images.
        MyGridView images = (MyGridView) view.findViewById(R.id.images);
        List<String> urls = comment.getImages();
        // A recycled row must not keep the previous comment's grid.
        if (urls == null || urls.isEmpty()) {
            images.setAdapter(null);
            images.setVisibility(View.GONE);
        } else {
            images.setVisibility(View.VISIBLE);
            // Grid cells use the smaller comment image layout. A new adapter is made on each bind.
            images.setAdapter(new ExchangeImageListAdapter(context, urls,
                    R.layout.list_item_comment_grid_image_list));
        }
    }
}
