/*
 * Shows a paged, pull-to-refresh list of child topics, requesting "api/child/selectTopic.do" with
 * this fragment's queryType value plus the stored user id and location. onCreateView creates the
 * shared allTopics list and adapter and starts the first load. The refresh listener and
 * onActivityResult set the index page counter and then call getList. getList's callback feeds the
 * response to bindAdapter, which either replaces or extends allTopics and decides whether pull-up
 * stays available.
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

public class ChildTab2Fragment extends Fragment {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";

    PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    List<ChildTopic> allTopics;

    /**
     * Page counter sent as "page", starting at 1. bindAdapter treats 1 as a fresh load that clears
     * earlier items.
     */
    int index = 1;

    ChildNearListAdapter adapter;

    public static ChildTab2Fragment newInstance(String text) {
        ChildTab2Fragment f = new ChildTab2Fragment();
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
        // Must come first, because the adapter setup below uses mListView, which initView assigns.
        initView(convertView);

        allTopics = new ArrayList<>();

        // Adapter and fragment share allTopics; keep this instance and change it in place.
        adapter = new ChildNearListAdapter(getActivity(), allTopics);
        mListView.setAdapter(adapter);


        // Puts the header into its refreshing state for the initial request. The request callbacks
        // call onRefreshComplete to end it.
        pullToRefreshListView.setRefreshing(true);
        getList();

        return convertView;
    }


    private void initView(View convertView) {

        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Pull-up stays off until a page of 20 or more items arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull-down always restarts from the first page, so the list is rebuilt rather
                // than extended.
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Incremented before the request; a failed load or one without a list steps it
                // back.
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
        // Any successful return triggers a reload of page 1, whatever the request code, so a newly
        // published topic appears at the first page.
        if (resultCode == Activity.RESULT_OK) {

            index = 1;
            getList();

        }

    }

    private void bindAdapter(List<ChildTopic> topics) {


        if (topics != null) {
            // Clearing happens only for page 1. Later pages are added after the items already
            // shown.
            if (index == 1)
                allTopics.clear();
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();

            // Example: a third page of 12 items is fewer than 20, so the mode goes back to
            // pull-down only and no fourth page can be requested. The value 20 must stay equal to
            // "pagesize" below.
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
        params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        // Differs from the other list fragment only in this queryType value.
        params.put("queryType", "最热门");
        params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
        params.put("page", index);
        // Page size 20 is also the full-page threshold that bindAdapter checks.
        params.put("pagesize", 20);


        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/child/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            public void onSuccess(NutMap result) {
                // The header is hidden before the result is checked, so it also closes when the
                // result is null.
                pullToRefreshListView.onRefreshComplete();
                if (result != null) {
                    // ChildTopic items are taken from the "data" entry of the response.
                    List<ChildTopic> topics = result.getList("data", ChildTopic.class);
                    bindAdapter(topics);
                }
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                if (index > 1) index--;
            }
        });
        // No alert is shown on failure; onError hides the refresh header and steps the page back.
        asyncTask.setAlert(false);
        asyncTask.execute();
    }


}
