/*
 * Lists the topics of one group in pages of 20 with pull-to-refresh, and opens the group detail
 * and topic publishing screens. onCreate reads the group id and title from the intent, builds the
 * views, attaches an adapter over allTopics and loads page 1. getList requests page index, and
 * bindAdapter replaces or extends allTopics and decides whether pull-up is offered. Coming back
 * from a successful publish reloads page 1.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velderio.adapter.GroupTopicListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.GroupTopic;
import com.velderio.view.TitleBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

/**
 * 群话题列表
 */

public class GroupTopicListActivity extends BaseActivity {

    /**
     * Intent extra key used both to receive the group id and to pass it on to the screens opened
     * from here.
     */
    public static final String TAG = "TAG";

    private ListView mListView;

    GroupTopicListAdapter adapter;

    PullToRefreshListView pullToRefreshListView;

    /**
     * Page number sent by getList; when it is 1, the next result replaces the list instead of
     * extending it.
     */
    int index = 1;
    int groupId = 0;
    String title;

    List<GroupTopic> allTopics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_topic);
        // Both extras are read before initView, which puts title on the title bar.
        groupId = getIntent().getIntExtra(TAG, 0);
        title = getIntent().getStringExtra("title");
        initView();

        allTopics = new ArrayList<>();
        adapter = new GroupTopicListAdapter(context, allTopics);
        mListView.setAdapter(adapter);
        // Shows the refresh indicator while the first page loads; the success and error callbacks
        // both call onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                index++;
                getList();
            }
        });
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        titlebar.setTitle(title);
        titlebar.setTitleRight("详情");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupDetailActivity.class);
                intent.putExtra(TAG, groupId);
                startActivity(intent);
            }
        });
        findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishGroupTopicActivity.class);
                intent.putExtra(TAG, groupId);
                // Request code 1 lets onActivityResult recognize the result coming back from the
                // publish screen.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1 reloads from page 1, so a newly published topic shows up
        // in the list.
        if (resultCode == RESULT_OK) {
            if (1 == requestCode) {
                index = 1;
                getList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Page 1 replaces the list and later pages are appended. Fewer than 20 items turns pull-up
     * off; a full page of 20 turns it on for the next page.
     */
    private void bindAdapter(List<GroupTopic> topics) {
        if (topics != null) {
            if (index == 1)
                allTopics.clear();
            allTopics.addAll(topics);
            adapter.notifyDataSetChanged();
            if (topics.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * Requests topics of groupId near the user's location for page index; a null result skips
     * binding.
     */
    private void getList() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId", groupId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        params.put("page", index);
        params.put("pagesize", 20);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                pullToRefreshListView.onRefreshComplete();
                if (result != null) {
                    List<GroupTopic> topics = result.getList("data", GroupTopic.class);
                    bindAdapter(topics);
                }
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshListView.onRefreshComplete();
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
