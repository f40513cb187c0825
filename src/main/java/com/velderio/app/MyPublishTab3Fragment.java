/*
 * Shows a paged, pull-to-refresh list of topics published by the user whose id is passed in the
 * fragment arguments, 20 rows per page. onCreateView inflates the layout, wires listeners in
 * initView, binds an adapter over the shared allTopics list and starts loading page 1. getList
 * sends the current page number; on success bindAdapter either replaces the rows (page 1) or
 * appends them, then turns pull-up paging on or off depending on whether a full page came back.
 * Tapping a row opens the detail screen with that topic's id.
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

import com.velderio.adapter.ChildNearListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.child.ChildTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyPublishTab3Fragment extends Fragment {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";

    PullToRefreshListView pullToRefreshListView;
    ChildNearListAdapter adapter;
    /**
     * One-based page number sent as "page"; pull-down resets it to 1 and pull-up increments it
     * before each request.
     */
    int index = 1;
    private ListView mListView;
    /**
     * 快速新建一个实例对象
     */
    public static MyPublishTab3Fragment newInstance(int userId) {
        // The user id goes into the arguments bundle so getList can read it back with
        // getArguments() each time it runs.
        MyPublishTab3Fragment f = new MyPublishTab3Fragment();
        Bundle b = new Bundle();
        b.putInt("userId", userId);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        // The adapter holds this same list object, so later changes from bindAdapter only show
        // after notifyDataSetChanged.
        allTopics = new ArrayList<>();
        adapter = new ChildNearListAdapter(getActivity(), allTopics);
        //设置列表数据
        mListView.setAdapter(adapter);
        // Shows the refresh header while the first page loads; both callbacks in getList hide it
        // again with onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    List<ChildTopic> allTopics;

    private void initView(View convertView) {
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // BOTH allows pulling up for the next page from the start; bindAdapter narrows this once a
        // short page arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Because index is now above 1, bindAdapter appends the new rows instead of
                // clearing the list.
                index++;
                getList();
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                Intent intent = new Intent(getActivity(), ChildDetailActivity.class);
                // The ListView inside the pull-to-refresh view counts the refresh header as row 0,
                // so the position is shifted by one to index allTopics.
                intent.putExtra("MemberDetailActivity", allTopics.get(position-1).getTopicId());
                startActivity(intent);
            }
        });
    }

    private void bindAdapter(List<ChildTopic> topics) {
        // A null list leaves the rows and the mode unchanged. A page of fewer than 20 rows is
        // taken as the last one: for example, 7 rows set PULL_FROM_START, which disables pull-up,
        // while 20 rows keep BOTH so another page can be requested.
        if (null != topics) {
            if (index == 1) {
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            if (topics.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void getList() {
        NutMap params = new NutMap();
        // The logged-in user is also sent as optUserId, alongside the profile user read from the
        // arguments; pagesize 20 matches the last-page threshold in bindAdapter.
        params.put("userId", getArguments().getInt("userId"));
        params.put("optUserId", AppConfig.getUser(getActivity()).getUserId());
        params.put("queryType", "晒晒宝贝");
        params.put("page", index);
        params.put("pagesize", 20);
        // getLatAndLng is read once per value; element 0 is sent as lat and element 1 as lng.
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/user/selectPubTopicByUserId.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is stopped before binding, so it ends even when "data"
                // yields no list.
                pullToRefreshListView.onRefreshComplete();
                List<ChildTopic> topics = result.getList("data", ChildTopic.class);
                bindAdapter(topics);
            }

            @Override
            public void onError(int code, String error) {
                // On failure the indicator stops and the rows already shown stay as they were.
                pullToRefreshListView.onRefreshComplete();
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
