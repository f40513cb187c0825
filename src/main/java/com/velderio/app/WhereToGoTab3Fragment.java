/*
 * Fetches one type of scenic entries from "api/scenic/selectScenic.do" 20 per page and shows them
 * in a list you can pull at either end. onCreateView creates the adapter over allScenics and
 * requests page 1. Pull-down resets index to 1, and pull-up raises it. The request callback passes
 * the "data" list to bindAdapter, which fills the list and disables pull-up when fewer than 20
 * rows arrive. Selecting a row starts WhereToGoDetailActivity with its scenic id.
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

public class WhereToGoTab3Fragment extends Fragment {

    public final static String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";


    private ListView   mListView;
    PullToRefreshListView pullToRefreshListView;
    WhereToGoNearActionListAdapter adapter;
    List<Scenic> allScenics;
    /**
     * Page to request next, starting at 1; a value of 1 also tells bindAdapter to clear before
     * adding.
     */
    int index =1;

    /**
     * Keeps text in the argument Bundle under ARG_TEXT, so it survives the fragment being
     * recreated.
     */
    public static WhereToGoTab3Fragment newInstance(String text) {
        WhereToGoTab3Fragment f = new WhereToGoTab3Fragment();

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
        // The list is edited in place by bindAdapter and shown through the adapter after
        // notifyDataSetChanged.
        allScenics = new ArrayList<>();
        adapter = new WhereToGoNearActionListAdapter(getActivity(), allScenics);
        mListView.setAdapter(adapter);
        // Shows the refresh state; that calls no refresh listener, so page 1 is asked for here.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView) {
        convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Pull-up starts enabled and stays so until a page returns fewer than 20 rows.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Asking for page 1 again means bindAdapter replaces every row rather than
                // appending.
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
                        // The chosen entry's scenic id goes in the extra named
                        // "MemberDetailActivity".
                        intent.putExtra("MemberDetailActivity", allScenics.get(position-1).getScenicId());
                        startActivity(intent);
                    }
                });
    }

    /**
     * If the reply had no usable list, this leaves the rows and the mode untouched. Otherwise page
     * 1 replaces the rows and later pages add to them.
     */
    private void bindAdapter(List<Scenic> scenics) {

        if (scenics != null) {
            if (index == 1) {
                allScenics.clear();
            }
            allScenics.addAll(scenics);
            adapter.notifyDataSetChanged();

            // This is tied to "pagesize" 20 in getList; 15 rows, for example, end paging by
            // allowing only pull-down.
            if (scenics.size()<20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }



    private void getList() {
        NutMap params = new NutMap();
        // The filter value selects this tab's category; the endpoint and paging match the other
        // tabs.
        params.put("scenicType", "最热门");
        params.put("page", index);
        params.put("pagesize", 20);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/scenic/selectScenic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh is ended before the rows are bound, and it is also ended on error,
                // so the spinner always stops.
                pullToRefreshListView.onRefreshComplete();
                List<Scenic> scenics = result.getList("data", Scenic.class);
                bindAdapter(scenics);
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // This rolls back the pull-up increment, so index 5 failing becomes 4; index 1
                // stays at 1.
                if (index > 1) index--;
            }
        });

        // Errors stay silent here; onError only ends the refresh and restores the page number.
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
