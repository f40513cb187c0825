/*
 * Shows a pull-to-refresh list of ExchangeTopic items from api/exchange/selectTopic.do. The query
 * carries the user's id, the stored latitude and longitude, and a queryType equal to this tab's
 * label text in ExchangeFragmentActivity. The field index is the 1-based page shared by the
 * refresh listener, getList, its callbacks and bindAdapter. Pull-down resets it to 1, pull-up
 * advances it, a failed request steps it back, and bindAdapter replaces the list on page 1 and
 * appends on later pages. Returning from the publish screen with RESULT_OK reloads page 1.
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

import com.velderio.adapter.ExchangeNearListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class ExchangeTab1Fragment extends Fragment {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";
    List<ExchangeTopic> allTopics;
    private ListView mListView;
    int index=1;
    ExchangeNearListAdapter adapter;
    PullToRefreshListView pullToRefreshListView;
    public static ExchangeTab1Fragment newInstance(String text) {
        ExchangeTab1Fragment f = new ExchangeTab1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        // allTopics has to exist before the adapter is built from it and before getList runs,
        // because the request callback clears and fills it through bindAdapter.
        allTopics=new ArrayList<>();
        adapter=new ExchangeNearListAdapter(getActivity(),allTopics,false);
        mListView.setAdapter(adapter);
        // Shows the refresh indicator for the first load; both request callbacks hide it again
        // with onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;

    }
    private void initView(View convertView){

        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Pull-up paging stays off until bindAdapter receives a full page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index=1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request and rolled back if the request fails.
                index++;
                getList();
            }
        });


        convertView.findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), PublishExchangeTopicActivity.class);
                // onActivityResult reloads on RESULT_OK whatever the request code.
                startActivityForResult(intent, 1);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                index=1;
                getList();
                break;
            default:
                break;
        }
    }
    /**
     * A null list changes nothing. With a page size of 20, a full page of 20 switches to BOTH so
     * more can be loaded. A page of 7 means there is no further page, so pull-up is turned off.
     */
    private void bindAdapter(List<ExchangeTopic> topics) {
        if(topics!=null){
            if(index==1){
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
        // page and pagesize 20 feed bindAdapter's full-page test, so changing the size means
        // changing that 20 as well.
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser( getActivity()).getUserId());
        params.put("queryType","附近物品");
        params.put("lat",AppConfig.getLatAndLng(getActivity())[0]);
        params.put("lng",AppConfig.getLatAndLng(getActivity())[1]);

        params.put("page",index);
        params.put("pagesize",20);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/exchange/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                // A null result only ends the refresh; the list and the page number stay as they
                // were.
                if (result != null) {
                    List<ExchangeTopic> topics = result.getList("data",ExchangeTopic.class);
                    bindAdapter(topics);
                }
            }
            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
                // The > 1 guard keeps the page at 1 or above when a first-page load fails.
                if (index > 1) index--;
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
