/*
 * Lists the topics one user has published under the second tab's query type, as a paged
 * pull-to-refresh list of GroupTopic items. It posts to the same endpoint as MyPublishTab1Fragment
 * and differs in the queryType value, the item type and the screen opened on tap. onCreateView
 * builds the list and adapter and fetches page 1. Pull-down sets index to 1 and pull-up increments
 * it before getList, whose callback stops the refresh and passes the page to bindAdapter.
 * bindAdapter replaces the topics on page 1, appends on later pages and turns pull-up off once
 * fewer than 20 arrive.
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

import com.velderio.adapter.GroupTopicListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.GroupTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyPublishTab2Fragment extends Fragment {
    public static final String ARG_TEXT =
            "com.touchmedia.daolan.FirstFragment.text";
    PullToRefreshListView pullToRefreshListView;
    GroupTopicListAdapter adapter;
    /**
     * Page to request next; bindAdapter reads it to decide whether the new page replaces or
     * extends allTopics.
     */
    int index=1;
    List<GroupTopic> allTopics;

    private ListView mListView;
    /**
     * getList reads userId back from this Bundle, so the fragment must be created here for its
     * arguments to exist.
     */
    public static MyPublishTab2Fragment newInstance(int userId) {

        MyPublishTab2Fragment f = new MyPublishTab2Fragment();
        Bundle b = new Bundle();
        b.putInt("userId", userId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        allTopics = new ArrayList<>();
        adapter = new GroupTopicListAdapter(getActivity(), allTopics);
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
                Intent  intent=new Intent(getActivity(),GroupTopicListActivity.class);
                // The position is one ahead of the data, so position 1 opens allTopics[0]; the
                // group id is passed under the key TAG.
                intent.putExtra("TAG",allTopics.get(position-1).getGroupId());
                startActivity(intent);
            }
        });

    }
    private void bindAdapter(List<GroupTopic> topics){
        // A null result leaves the list and the pull mode unchanged.
        if(topics!=null){
            if(index==1){
                allTopics.clear();
            }
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            // A page under the requested 20 is treated as the last, leaving only pull-down;
            // exactly 20 keeps pull-up available.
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
        // The signed-in user's id from AppConfig goes out as optUserId next to the owner's userId.
        params.put("optUserId", AppConfig.getUser(getActivity()).getUserId());
        // This value equals the second tab's label in MyPublishFragmentActivity, which is what
        // separates this request from the first tab's.
        params.put("queryType","圈子");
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
                List<GroupTopic> topics = result.getList("data", GroupTopic.class);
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
