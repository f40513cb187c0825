/*
 * Shows, as a pull-to-refresh list, the exchange topics published by the user whose id newInstance
 * stores in the fragment arguments. onCreateView sets up the list and adapter and loads page 1.
 * Pulling down reloads page 1, and pulling up loads the next page. getList posts the page request,
 * and its success callback hands the parsed rows to bindAdapter, which replaces or appends them
 * and decides whether pull-up stays on. The field index is the page number all of these share.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.ExchangeNearListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyExchangeTab1Fragment extends Fragment {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";
    private ListView mListView;
    PullToRefreshListView pullToRefreshListView;
    ExchangeNearListAdapter adapter;
    List<ExchangeTopic> allTopics;
    /**
     * 1-based page sent as "page"; 1 means the result replaces the rows instead of extending them.
     */
    int index = 1;

    public static MyExchangeTab1Fragment newInstance(int id) {
        MyExchangeTab1Fragment f = new MyExchangeTab1Fragment();
        Bundle b = new Bundle();
        // Arguments are kept when the system recreates the fragment, so getList can read the id on
        // every call.
        b.putInt("userId", id);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1,
                container, false);
        initView(convertView);
        // Created after initView and before getList, whose success path appends into this list
        // through the adapter.
        allTopics = new ArrayList<>();
        adapter = new ExchangeNearListAdapter(getActivity(), allTopics, true);
        mListView.setAdapter(adapter);
        // Turns the indicator on for the first load; both getList callbacks turn it off.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;

    }

    private void initView(View convertView) {
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView
                .findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        // Going back to page 1 makes bindAdapter clear the old rows.
                        index = 1;
                        getList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        // The page is advanced before the request; a failed request rolls it
                        // back.
                        index++;
                        getList();
                    }
                });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),
                        MyExchangeDetailActivity.class);
                // List positions run one ahead of allTopics, so position 1 opens the first topic;
                // its id is sent under the "MemberDetailActivity" key.
                intent.putExtra("MemberDetailActivity",
                        allTopics.get(position-1).getTopicId());
                startActivity(intent);
            }
        });
    }

    private void bindAdapter(List<ExchangeTopic> topics) {
        if (topics != null) {
            // Page 1 replaces the rows, and any later page appends to them.
            if (index == 1) {
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            // A page shorter than the 20 requested counts as the last one and turns pull-up off; a
            // full page turns it back on. A null list changes nothing.
            if (topics.size() < 20) {
                pullToRefreshListView
                        .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void getList() {
        NutMap params = new NutMap();
        params.put("userId", getArguments().getInt("userId"));
        // Besides the viewed user, the request names the signed-in user as optUserId.
        params.put("optUserId", AppConfig.getUser(getActivity()).getUserId());
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
                "api/user/selectMyPubExchangeTopicByUserId.do", params,
                new HttpAsyncTask.HttpCallBack() {

                    @Override
                    public void onSuccess(NutMap result) {
                        // Stops the indicator before parsing, so it stops even when no rows come
                        // back.
                        pullToRefreshListView.onRefreshComplete();
                        List<ExchangeTopic> topics = result.getList("data",
                                ExchangeTopic.class);
                        bindAdapter(topics);
                    }

                    @Override
                    public void onError(int code, String error) {
                        pullToRefreshListView.onRefreshComplete();
                        // A failed page 3 returns index to 2; page 1 stays at 1.
                        if (index > 1) index--;
                    }
                });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
