/*
 * Builds a home feed whose first row is a four-tab navigation header; each later row wraps one
 * page item in an inner list. Row n (n ≥ 1) shows list element n-1. The item's type code picks
 * both the inner adapter and the detail screen a tap opens: 1 for exchange, 2 for travel and 3 for
 * child topics. Every call inflates a fresh view, so the header layout and the item layout never
 * land in each other's rows.
 */
package com.velderio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.velderio.app.ChildDetailActivity;
import com.velderio.app.ChildFragmentActivity;
import com.velderio.app.ExchangeDetailActivity;
import com.velderio.app.ExchangeFragmentActivity;
import com.velderio.app.MemberDetailActivity;
import com.velderio.app.MemberFragmentActivity;
import com.velderio.app.R;
import com.velderio.app.WhereToGoFragmentActivity;
import com.velderio.model.Page;
import com.velderio.model.child.ChildTopic;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.model.travel.TravelTopic;
import com.velderio.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Page> list;
    private Context context;
    public HomeListAdapter(Context context,List<Page> list) {
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra row holds the header, so 3 pages give 4 rows. A null list gives zero rows,
        // with no header either.
        return list!=null?list.size()+1:0;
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
    public View getView(final int position, View view, ViewGroup parent) {
        // A new holder and a new layout are made on each call, and the passed-in view is not
        // reused.
        ViewHolder viewHolder=new ViewHolder();
        if(position==0){
            view=inflater.inflate(R.layout.home_layout_tab,null);
        }else{
            view=inflater.inflate(R.layout.list_item_home_list,null);
            // Only item rows have the inner list. The header leaves mListView null, and it is
            // touched only in the item branch below.
            viewHolder.mListView=(MyListView)view.findViewById(R.id.home_list_type);
        }

        //顶部导航
        if(position==0){
            // Each tab starts its section's activity with no extras.
            view.findViewById(R.id.home_tab_member).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, MemberFragmentActivity.class));
                }
            });
            view.findViewById(R.id.home_tab_where_to_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, WhereToGoFragmentActivity.class));
                }
            });

            view.findViewById(R.id.home_tab_child).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, ChildFragmentActivity.class));
                }
            });
            view.findViewById(R.id.home_tab_exchange).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, ExchangeFragmentActivity.class));
                }
            });
        }else{
            // The list is offset by one for the header, so position 1 reads element 0.
            Page p=list.get(position-1);
            // The cast depends on the type code matching the element's runtime class; a mismatch
            // throws ClassCastException. Any type other than 1, 2 or 3 leaves the inner list
            // without an adapter.
            if(p.getType()==1){
                // A one-element list lets the inner list draw this item with the exchange
                // adapter's own row layout.
                List<ExchangeTopic> exchangeTopics=new ArrayList<>();
                exchangeTopics.add((ExchangeTopic) p);
                viewHolder.mListView.setAdapter(new ExchangeNearListAdapter(context, exchangeTopics, false));
                viewHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The intent carries no extras, so the detail screen is not told which
                        // topic was tapped.
                        Intent intent = new Intent(context,ExchangeDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else if(p.getType()==2){
                List<TravelTopic> travelTopics=new ArrayList<>();
                travelTopics.add((TravelTopic) p);
                viewHolder.mListView.setAdapter(new MemberNearActionListAdapter(context, travelTopics));
                viewHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context,MemberDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else if(p.getType()==3){
                List<ChildTopic> childTopics=new ArrayList<>();
                childTopics.add((ChildTopic) p);
                viewHolder.mListView.setAdapter(new ChildNearListAdapter(context, childTopics));
                viewHolder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context,ChildDetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }

        return view;
    }

    class ViewHolder{
        MyListView mListView;
    }
}
