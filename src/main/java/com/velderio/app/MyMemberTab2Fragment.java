/*
 * Shows a paged, pull-to-refresh list of users fetched from the follow-user endpoint for the user
 * id passed to newInstance. onCreateView builds the list and adapter, then calls getList for page
 * 1. Pulling down resets index to 1 and pulling up increments it, and both then call getList
 * again. The HTTP callback stops the refresh animation and hands the page to bindAdapter, which
 * replaces or appends to allUsers and picks the pull mode by whether a full page of 20 arrived.
 * index and allUsers are the state shared by the listeners, the callback and bindAdapter.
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

import com.velderio.adapter.UserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyMemberTab2Fragment extends Fragment {
    public static final String ARG_TEXT =
            "com.touchmedia.daolan.FirstFragment.text";

    PullToRefreshListView pullToRefreshListView;
    UserListAdapter adapter;
    /**
     * Page number for the next request, starting at 1; bindAdapter also reads it to decide between
     * replacing and appending.
     */
    int index=1;
    List<User> allUsers;

    private ListView mListView;
    /**
     * Stores userId in the arguments Bundle; getList reads it back with getArguments, so the
     * fragment must be created through this factory.
     */
    public static MyMemberTab2Fragment newInstance(int userId) {

        MyMemberTab2Fragment f = new MyMemberTab2Fragment();
        Bundle b = new Bundle();
        b.putInt("userId", userId);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View  convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        allUsers = new ArrayList<>();
        adapter = new UserListAdapter(getActivity(), allUsers);
        mListView.setAdapter(adapter);
        // Shows the refresh indicator for the first load; onRefreshComplete in either callback
        // hides it again.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView){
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
                Intent  intent=new Intent(getActivity(),UserDetailActivity.class);
                // The clicked position is one ahead of the data index, so position 1 opens
                // allUsers[0]; the user id is passed under the key TAG.
                intent.putExtra("TAG",allUsers.get(position-1).getUserId());
                startActivity(intent);
            }
        });

    }
    private void bindAdapter(List<User> users){
        // A null page leaves the list and the pull mode untouched.
        if(users!=null){
            // Page 1 replaces the whole list, so a pull-down shows fresh data; later pages are
            // appended.
            if(index==1){
                allUsers.clear();
            }
            allUsers.addAll(users);
            adapter.notifyDataSetChanged();
            // A page shorter than the requested 20 is taken as the last one and pull-up is turned
            // off: 12 results leave only pull-down, while a full page of 20 keeps both directions.
            if (users.size()<20){
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
    private void getList(){
        NutMap params = new NutMap();
        params.put("userId", getArguments().getInt("userId"));
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat",AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng",AppConfig.getLatAndLng(getActivity())[1]);

        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity()
                , "api/user/selectFollowUser.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                List<User> users = result.getList("data", User.class);
                bindAdapter(users);
            }
            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // Undoes the pull-up increment so the next pull-up asks for the same page again;
                // page 1 is never lowered.
                if (index > 1) index--;
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }




}
