package com.velderio.adapter;

import android.content.Context;

import java.util.List;

/**
 * A TravelTopic's images; the behaviour is ExchangeImageListAdapter's.
 */
public class MemberImageListAdapter extends ExchangeImageListAdapter {

    /**
     * Cells use the default grid image layout.
     */
    public MemberImageListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
