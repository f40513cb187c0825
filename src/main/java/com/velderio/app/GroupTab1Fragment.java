/*
 * Shows a paged, pull-to-refresh list of groups fetched from api/group/selectGroup.do using this
 * fragment's query type, and opens GroupTopicListActivity for a tapped group. onCreateView builds
 * the views, binds a GroupListAdapter to allGroups and starts loading page 1. Pull-down resets
 * index to 1 and pull-up increments it; both then call getList. getList's callbacks stop the
 * refresh spinner and pass the returned list to bindAdapter, which replaces allGroups on page 1
 * and appends to it on later pages.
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

import com.velderio.adapter.GroupListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.Group;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class GroupTab1Fragment extends Fragment {

    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";

    /**
     * Builds the fragment with text stored in its arguments under ARG_TEXT.
     */
    public static GroupTab1Fragment newInstance(String text) {
        GroupTab1Fragment f = new GroupTab1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    private ListView mListView;
    GroupListAdapter adapter;
    PullToRefreshListView pullToRefreshListView;
    List<Group> allGroups;

    /**
     * Page number sent to the server, starting at 1. It is raised before a pull-up request and
     * lowered again when that request fails.
     */
    int index=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(
                R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        // The adapter holds this same list, so bindAdapter's changes to allGroups appear after
        // notifyDataSetChanged.
        allGroups = new ArrayList<>();
        adapter=new GroupListAdapter(getActivity(),allGroups);
        mListView.setAdapter(adapter);
        // Shows the refresh indicator for the first load. The getList callbacks clear it with
        // onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }
    private void initView(View convertView) {
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView=pullToRefreshListView.getRefreshableView();
        // Only pull-down is allowed until a full page has arrived. bindAdapter turns on pull-up
        // when one does.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Moves to the next page. index is stepped back if the request fails or brings
                // no list.
                index++;
                getList();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),GroupTopicListActivity.class);
                // position is shifted down by one before indexing allGroups, so tapped position 1
                // reads the first group.
                intent.putExtra("TAG", allGroups.get(position-1).getGroupId());
                intent.putExtra("title",allGroups.get(position-1).getGroupName());
                startActivity(intent);
            }
        });
        convertView.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    private void bindAdapter(List<Group> groups) {
        if (groups != null) {
            // Page 1 replaces the list, so a pull-down refresh does not duplicate rows. Later
            // pages append.
            if (index == 1) {
                allGroups.clear();
            }
            allGroups.addAll(groups);
            adapter.notifyDataSetChanged();
            // A page shorter than 20 rows is taken as the last one, so pull-up is turned off. A
            // full page of 20 enables both directions so the next page can be pulled.
            if (groups.size() < 20) {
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
        // Asks for page index with 20 rows per page. The same 20 is the full-page threshold in
        // bindAdapter.
        params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        params.put("queryType", "我关注的");
        params.put("page", index);
        params.put("pagesize", 20);
        HttpAsyncTask asyncTask=new HttpAsyncTask(getActivity(), "api/group/selectGroup.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The spinner stops whatever the result. A null result leaves both the list and
                // index unchanged.
                pullToRefreshListView.onRefreshComplete();
                if(result!=null) {
                    List<Group> groups=result.getList("data",Group.class);
                    bindAdapter(groups);
                }
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // A failed later page steps index back. A failed page 1 keeps index at 1.
                if (index > 1) index--;
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
