/*
 * Lists one user's topics, page by page with pull-to-refresh, for the query type that equals the
 * first tab label of MyPublishFragmentActivity. onCreateView sets up the list, adapter and empty
 * topic list, then loads page 1 through getList. getList posts the owner id, the signed-in user's
 * id, the query type, paging and location to the server. Its callback stops the refresh and passes
 * the parsed TravelTopic list to bindAdapter, which replaces the list on page 1 and appends
 * otherwise. Pull-down resets index to 1, pull-up increments it, and a short page turns pull-up
 * off.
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

public class MyPublishTab1Fragment extends Fragment {
    public static final String ARG_TEXT =
            "com.touchmedia.daolan.FirstFragment.text";

    PullToRefreshListView pullToRefreshListView;
    MemberNearActionListAdapter adapter;
    /**
     * Page to request next; bindAdapter also reads it to choose between replacing and appending.
     */
    int index=1;
    List<TravelTopic> allTopics;

    private ListView mListView;
    /**
     * getList reads userId from this Bundle, so instances must come from this factory.
     */
    public static MyPublishTab1Fragment newInstance(int userId) {

        MyPublishTab1Fragment f = new MyPublishTab1Fragment();
        Bundle b = new Bundle();
        b.putInt("userId", userId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View   convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);


        initView(convertView);
        allTopics = new ArrayList<>();
        adapter = new MemberNearActionListAdapter(getActivity(), allTopics);
        mListView.setAdapter(adapter);
        // Shows the refresh indicator for the first load; either callback stops it with
        // onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }
    private void initView(View convertView){
        // The shared list layout has a bottom bar that this tab hides.
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView)convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index=1;
                getList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                index++;
                getList();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent= new Intent(getActivity(),ChildDetailActivity.class);
                // The position is one ahead of the data, so position 1 opens allTopics[0]; the
                // scenic id is passed under the key MemberDetailActivity.
                intent.putExtra("MemberDetailActivity", allTopics.get(position-1).getScenicId());
                startActivity(intent);
            }
        });

    }
    private void bindAdapter(List<TravelTopic> topics){
        // A null result leaves the list and the pull mode unchanged.
        if(topics!=null){
            if(index==1){
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            // Fewer than 20 results marks the last page and leaves only pull-down; a full page of
            // 20 turns pull-up back on.
            if (topics.size()<20){
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
    private void getList(){
        NutMap params = new NutMap();
        params.put("userId", getArguments().getInt("userId"));
        // optUserId is the signed-in user's id from AppConfig, sent beside the owner's userId.
        params.put("optUserId", AppConfig.getUser(getActivity()).getUserId());
        // This value equals the first tab's label in MyPublishFragmentActivity;
        // MyPublishTab2Fragment sends the second tab's label to the same endpoint.
        params.put("queryType","童行找伴");
        params.put("page",index);
        params.put("pagesize",20);
        // Location is read twice, one call per coordinate, from the pair AppConfig returns.
        params.put("lat",AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng",AppConfig.getLatAndLng(getActivity())[1]);

        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity()
                , "api/user/selectPubTopicByUserId.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                List<TravelTopic> topics = result.getList("data", TravelTopic.class);
                bindAdapter(topics);
            }
            @Override
            public void onError(int code, String error) {
                // Only the refresh indicator is stopped; the list and index keep their values.
                pullToRefreshListView.onRefreshComplete();
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }




}
