/*
 * Shows a paged, pull-to-refresh list of child topics loaded from "api/child/selectTopic.do",
 * using this fragment's own queryType value and the user's stored location. onCreateView builds
 * the list and adapter and loads page 1. After that, pulling down reloads page 1, pulling up
 * requests the next page, and a successful return from the publish screen reloads page 1. getList
 * sends the request, and its callback passes the returned list to bindAdapter, which replaces or
 * extends the shared allTopics list. The index field is the page number for all of these paths, so
 * it must be set before getList is called.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velderio.adapter.ChildNearListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.child.ChildTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class ChildTab1Fragment extends Fragment {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";

    PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    List<ChildTopic> allTopics;

    /**
     * One-based page number sent as "page". A value of 1 makes bindAdapter replace the list
     * instead of appending to it.
     */
    int index = 1;

    ChildNearListAdapter adapter;

    public static ChildTab1Fragment newInstance(String text) {
        ChildTab1Fragment f = new ChildTab1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        // initView must run before the adapter is attached, because it assigns
        // pullToRefreshListView and mListView.
        initView(convertView);

        allTopics = new ArrayList<>();

        // The adapter holds allTopics itself, so bindAdapter edits that list in place and only
        // notifies.
        adapter = new ChildNearListAdapter(getActivity(), allTopics);
        mListView.setAdapter(adapter);


        // Shows the refresh header for the first load. Both onSuccess and onError hide it again
        // through onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();

        return convertView;
    }


    private void initView(View convertView) {

        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Only pull-down is enabled at first. bindAdapter turns pull-up on once a full page
        // arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting the page to 1 makes bindAdapter clear allTopics before it adds the
                // fresh results.
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page is advanced before the request and stepped back if the request fails or
                // brings no list.
                index++;
                getList();
            }
        });


        convertView.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PublishChildTopicActivity.class);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result reloads the first page.
        if (resultCode == Activity.RESULT_OK) {

            index = 1;
            getList();

        }
    }

    private void bindAdapter(List<ChildTopic> topics) {


        if (topics != null) {
            // Page 1 replaces the list and later pages append to it. For example, after pages 1
            // and 2 of 20 items each, allTopics holds 40; a pull-down sets index to 1, and the
            // next result replaces all 40.
            if (index == 1)
                allTopics.clear();
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();

            // A short page marks the end of the data. With pagesize 20, a page of 7 items leaves
            // only pull-down enabled, while exactly 20 items enables both directions. This
            // threshold must match "pagesize" in getList.
            if (topics.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (index > 1) {
            // Undoes the increment made by onPullUpToRefresh when a later page comes back with no
            // list.
            index--;
        }
    }


    private void getList() {

        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        params.put("queryType", "附近晒娃");
        // getLatAndLng returns a two-element array: element 0 is sent as latitude and element 1 as
        // longitude.
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        params.put("page", index);
        params.put("pagesize", 20);


        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/child/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                if (result != null) {
                    // The items are read from the "data" key of the response map as ChildTopic
                    // objects.
                    List<ChildTopic> topics = result.getList("data", ChildTopic.class);
                    bindAdapter(topics);
                }
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // The page is never decremented below 1, so a failed first load leaves index at 1.
                if (index > 1) index--;
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }


}
