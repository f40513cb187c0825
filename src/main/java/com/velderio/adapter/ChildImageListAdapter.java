package com.velderio.adapter;

import android.content.Context;

import java.util.List;

/**
 * A ChildTopic's images; the behaviour is ExchangeImageListAdapter's.
 */
public class ChildImageListAdapter extends ExchangeImageListAdapter {

    /**
     * Cells use the default grid image layout.
     */
    public ChildImageListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
