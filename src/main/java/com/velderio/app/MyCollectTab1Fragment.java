/*
 * Lists one user's collected topics for a single query type in a pull-to-refresh list, loading 20
 * per page from the collection endpoint. newInstance stores the user id in the arguments.
 * onCreateView builds the list and its adapter and starts loading page 1. Pull-down resets index
 * to 1 and pull-up advances it; getList then posts the request. Its callback ends the refresh, and
 * bindAdapter replaces or appends the rows; a failed later page rolls index back by one. Tapping a
 * row opens the member detail screen with that topic's id.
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

import com.velderio.adapter.MemberNearActionListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyCollectTab1Fragment extends Fragment{
    public static final String ARG_TEXT ="com.touchmedia.daolan.FirstFragment.text";
    PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    MemberNearActionListAdapter adapter;
    List<TravelTopic> allTopics;
    /**
     * Holds the 1-based page number sent as "page". When it is 1, the next result replaces the
     * list instead of extending it.
     */
    int index=1;

    /**
     * Passes the id through the argument bundle, which getList reads back on every request.
     */
    public static MyCollectTab1Fragment newInstance(int id) {
        MyCollectTab1Fragment f = new MyCollectTab1Fragment();
        Bundle b = new Bundle();
        b.putInt("userId", id);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);

        // bindAdapter mutates this list and then notifies the adapter that was built from it.
        allTopics = new ArrayList<TravelTopic>();
        adapter = new MemberNearActionListAdapter(getActivity(), allTopics);
        mListView.setAdapter(adapter);
        // Shows the spinner for the first load. onRefreshComplete hides it in both the success and
        // the error callback.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView) {
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView
                .findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // BOTH allows pulling up for the next page. bindAdapter narrows this to start-only once a
        // page returns fewer than 20 rows.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Advanced before the request is sent. onError undoes the step so the same page
                // can be retried.
                index++;
                getList();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                // Treats the first list position as a header row, so clicking position k reads
                // allTopics at index k-1.
                intent.putExtra("MemberDetailActivity", allTopics.get(position - 1).getTopicId());
                startActivity(intent);
            }
        });
    }

    /**
     * A null result leaves both the rows and the mode untouched. For example, page 1 with 20 rows
     * keeps BOTH; page 2 with 7 rows appends them for 27 in total and switches to PULL_FROM_START,
     * which stops further pull-up.
     */
    private void bindAdapter(List<TravelTopic> topics) {
        if (topics != null) {
            if (index == 1) {
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            // The 20 here matches the pagesize sent in getList.
            if (topics.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void getList() {
        NutMap params = new NutMap();
        // The user whose collection is listed comes from the arguments. optUserId is the logged-in
        // user stored in AppConfig.
        params.put("userId", getArguments().getInt("userId"));
        params.put("optUserId", AppConfig.getUser(getActivity()).getUserId());
        params.put("queryType", "童行找伴");
        params.put("page", index);
        params.put("pagesize", 20);
        // The location pair is read twice: element 0 is sent as lat and element 1 as lng.
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
                "api/user/selectCollectTopicByUserId.do", params,
                new HttpAsyncTask.HttpCallBack() {
                    @Override
                    public void onSuccess(NutMap result) {
                        pullToRefreshListView.onRefreshComplete();
                        List<TravelTopic> topics = result.getList("data",
                                TravelTopic.class);
                        bindAdapter(topics);
                    }

                    @Override
                    public void onError(int code, String error) {
                        pullToRefreshListView.onRefreshComplete();
                        // Page 1 is never decremented, and the rows already shown stay in place.
                        if (index > 1) index--;

                    }
                });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
