/*
 * Lists, with pull-to-refresh paging, the users returned by the follow-user endpoint for the user
 * id in the launching intent, and opens a user's detail screen on tap. onCreate reads the id, sets
 * up the list in initView, creates the adapter and loads page 1. getList posts the page request,
 * and bindAdapter replaces or appends the returned users, turning load-more off after a short
 * page. The field index, a 1-based page, ties these together.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.UserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyFansActivity extends BaseActivity {
    public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";
    private ListView mListView;
    PullToRefreshListView pullToRefreshListView;
    UserListAdapter adapter;
    List<User> allUsers;
    int index = 1;
    /**
     * Read from the "userId" extra; it is -1 when the extra is missing, and sent as is.
     */
    public int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_floows);
        super.onCreate(savedInstanceState);
        userId = getIntent().getIntExtra("userId", -1);
        initView();
        allUsers = new ArrayList<>();
        adapter = new UserListAdapter(context, allUsers);
        mListView.setAdapter(adapter);
        // Indicator on for the first load; getList's callbacks clear it.
        pullToRefreshListView.setRefreshing(true);
        getList();

    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        index = 1;
                        getList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        // The page is bumped before the request, so onError has to undo it.
                        index++;
                        getList();
                    }
                });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                // Positions run one ahead of allUsers; the chosen user's id is passed under "TAG".
                intent.putExtra("TAG", allUsers.get(position-1).getUserId());
                startActivity(intent);
            }
        });
    }

    private void bindAdapter(List<User> users) {
        if (users != null) {
            // Page 1 replaces the rows, and later pages append.
            if (index == 1) {
                allUsers.clear();
            }
            allUsers.addAll(users);
            adapter.notifyDataSetChanged();
            // Fewer than 20 users means no more pages, so only pull-down remains; a null list
            // leaves the rows and mode unchanged.
            if (users.size() < 20) {
                pullToRefreshListView
                        .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void getList() {
        NutMap params = new NutMap();
        params.put("userId", userId);
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context,
                "api/user/selectFollowUser.do", params,
                new HttpAsyncTask.HttpCallBack() {

                    @Override
                    public void onSuccess(NutMap result) {
                        pullToRefreshListView.onRefreshComplete();
                        List<User> users = result.getList("data",
                                User.class);
                        bindAdapter(users);
                    }

                    @Override
                    public void onError(int code, String error) {
                        pullToRefreshListView.onRefreshComplete();
                        // A failed page 4 returns index to 3, so the next pull-up asks for 4
                        // again; page 1 never goes below 1.
                        if (index > 1) index--;
                    }
                });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
