/*
 * Shows the "周边活动" topics in a pull-to-refresh list, loading them 20 at a time from
 * api/travel/selectTopic.do with the user's id and stored coordinates. index holds the page to
 * request and is shared by every loading path. It starts at 1, pull-down and a RESULT_OK from the
 * publish screen set it back to 1, and pull-up adds one. Each reply ends the refresh indicator and
 * goes through bindAdapter into allTopics, the list the adapter displays, while a failure steps
 * index back. onCreateView must create allTopics and the adapter before calling getList, since the
 * callback writes into both.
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

import com.velderio.adapter.MemberNearActionListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

/**
 * Tab listing nearby activity topics.
 */

public class MsgTab1Fragment extends Fragment {

    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";

    /**
     * Returns a fragment whose arguments hold text under ARG_TEXT.
     */
    public static MsgTab1Fragment newInstance(String text) {
        MsgTab1Fragment f = new MsgTab1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        allTopics = new ArrayList<TravelTopic>();
        adapter = new MemberNearActionListAdapter(getActivity(), allTopics);
        mListView.setAdapter(adapter);
        // Shows the refreshing indicator for the first load; both HttpAsyncTask callbacks clear it
        // with onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView) {

        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Pull-up starts off and is turned on by bindAdapter only after a full page of 20 rows
        // arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // If this request fails, onError steps index back, so the next pull-up asks for
                // the same page again.
                index++;
                getList();
            }
        });

        convertView.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MsgTab1Fragment.this.getActivity(), PublishTravlTopicActivity.class);
                intent.putExtra("type", "周边活动");
                // The request code is not checked when the result comes back; any RESULT_OK
                // reloads from page 1.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            index = 1;
            getList();
        }
    }


    private ListView mListView;
    MemberNearActionListAdapter adapter;
    List<TravelTopic> allTopics;
    int index = 1;
    PullToRefreshListView pullToRefreshListView;

    /**
     * A null list changes neither the rows nor the mode, and a pulled-up page is asked for again
     * next time. When index is 1 the old rows are cleared; later pages are appended.
     */
    private void bindAdapter(List<TravelTopic> topics) {
        if (topics != null) {
            if (index == 1) {
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            // A page shorter than the 20-row pagesize means no more rows, so pull-up is switched
            // off: 7 rows give PULL_FROM_START, while 20 rows give BOTH.
            if (topics.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (index > 1) {
            index--;
        }
    }

    private void getList() {

        NutMap params = new NutMap();
        // getLatAndLng is read twice, with element 0 sent as lat and element 1 as lng. page
        // follows index, and pagesize 20 matches the threshold bindAdapter tests.
        params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        params.put("topicType", "周边活动");
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        params.put("page", index);
        params.put("pagesize", 20);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/travel/selectTopic.do",
                params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                // A null result skips bindAdapter, so the rows and index stay as they were.
                if (result != null) {
                    List<TravelTopic> topics = result.getList("data", TravelTopic.class);
                    bindAdapter(topics);
                }
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // Example: a pull-up from page 2 sets index to 3; if it fails, index drops back to
                // 2, while a failed page 1 stays at 1.
                if (index > 1) index--;

            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();

    }


}
