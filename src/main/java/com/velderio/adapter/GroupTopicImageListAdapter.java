package com.velderio.adapter;

import android.content.Context;

import java.util.List;

/**
 * A GroupTopic's images; the behaviour is ExchangeImageListAdapter's.
 */
public class GroupTopicImageListAdapter extends ExchangeImageListAdapter {

    /**
     * Cells use the default grid image layout.
     */
    public GroupTopicImageListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
