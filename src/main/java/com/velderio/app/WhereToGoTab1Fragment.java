/*
 * Shows a paged, pull-to-refresh list of scenic entries of one type, fetched from
 * "api/scenic/selectScenic.do" 20 at a time. onCreateView builds the list and adapter and asks for
 * page 1. Pulling down resets index and reloads, and pulling up advances index to append the next
 * page. getList sends the current index, and its success callback hands the returned "data" list
 * to bindAdapter, which replaces or extends allScenics and turns pull-up off once a page comes
 * back short. Tapping a row opens WhereToGoDetailActivity for that entry's scenic id.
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

import com.velderio.adapter.WhereToGoNearActionListAdapter;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.scenic.Scenic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class WhereToGoTab1Fragment extends Fragment {

    public final static String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";


    private ListView   mListView;
    PullToRefreshListView pullToRefreshListView;
    WhereToGoNearActionListAdapter adapter;
    List<Scenic> allScenics;
    /**
     * Page number sent as "page", starting at 1; bindAdapter also reads it to decide between
     * replacing and appending.
     */
    int index =1;
    /**
     * Puts text in the argument Bundle under ARG_TEXT, so the framework keeps it when it recreates
     * the fragment.
     */
    public static WhereToGoTab1Fragment newInstance(String text) {
        WhereToGoTab1Fragment f = new WhereToGoTab1Fragment();

        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container,false);
        initView(convertView);
        // bindAdapter changes this list in place and then calls notifyDataSetChanged on the
        // adapter built from it.
        allScenics = new ArrayList<>();
        adapter = new WhereToGoNearActionListAdapter(getActivity(), allScenics);
        mListView.setAdapter(adapter);
        // Shows the refresh state; that calls no refresh listener, so page 1 is asked for here.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView) {
        // The shared layout fragment_msg_tab1 has a bottom bar that this screen hides.
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Starts with both pull directions on; bindAdapter later narrows this to PULL_FROM_START
        // when no further page is expected.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Going back to page 1 also makes bindAdapter clear the old rows instead of adding
                // to them.
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page number is raised before the request and lowered again if it fails.
                index++;
                getList();
            }
        });


        pullToRefreshListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // 由于是刷新控件，会在ListView头部增加一个刷新View组件。
                        // 所以这里position需要减去1。
                        Intent intent = new Intent(getActivity(), WhereToGoDetailActivity.class);
                        // The scenic id is passed under the extra key "MemberDetailActivity".
                        intent.putExtra("MemberDetailActivity", allScenics.get(position-1).getScenicId());
                        startActivity(intent);
                    }
                });
    }

    /**
     * A null list, for example a reply without "data", leaves both the rows and the pull mode
     * unchanged.
     */
    private void bindAdapter(List<Scenic> scenics) {

        if (scenics != null) {
            if (index == 1) {
                allScenics.clear();
            }
            allScenics.addAll(scenics);
            adapter.notifyDataSetChanged();

            // The 20 must match the "pagesize" sent in getList; a page of 12 means the server has
            // no more, so pull-up is switched off.
            if (scenics.size()<20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }



    private void getList() {
        NutMap params = new NutMap();
        // This filter value is what sets this tab's list apart from the other tabs, which call the
        // same endpoint.
        params.put("scenicType", "周边活动");
        // index is read when the request is built, so the pull handlers must change it before
        // calling getList.
        params.put("page", index);
        params.put("pagesize", 20);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/scenic/selectScenic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Both callbacks end the refresh first, so the spinner stops whatever the outcome.
                pullToRefreshListView.onRefreshComplete();
                List<Scenic> scenics = result.getList("data", Scenic.class);
                bindAdapter(scenics);
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // For example, if page 3 fails, index goes back to 2 and the next pull-up asks for
                // 3 again; page 1 is never lowered below 1.
                if (index > 1) index--;
            }
        });

        // Request runs without a visible alert; a failure stops the spinner and lowers the page.
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
