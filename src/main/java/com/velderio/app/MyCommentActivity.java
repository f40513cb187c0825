/*
 * Lists the comments the logged-in user has posted, loading them 20 at a time into a
 * pull-to-refresh list. onCreate builds the list and its adapter and loads page 1. Pull-down
 * resets index and pull-up advances it before getList calls the comment endpoint, whose callback
 * ends the refresh and either replaces or appends rows through bindAdapter. The list starts in
 * pull-down-only mode, so pull-up appears only after a full page of 20 arrives. A successful
 * result for request code 10000 also reloads from page 1.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.MyCommentListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.valueobject.CommentVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyCommentActivity extends BaseActivity {

    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    private MyCommentListAdapter adapter;
    private List<CommentVo> allComments;
    /**
     * Holds the 1-based page number. A value of 1 makes bindAdapter clear the old rows.
     */
    private int index = 1;
    public static final String TAG="TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_my_comment);
        initView();
        // Created after initView, because the adapter is attached to mListView, which initView
        // assigns.
        allComments = new ArrayList<CommentVo>();
        adapter = new MyCommentListAdapter(context, allComments);
        mListView.setAdapter(adapter);
        // Shows the spinner for the first load. Each callback hides it with onRefreshComplete.
        pullToRefreshListView.setRefreshing(true);
        getList();
    }

    private void initView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
        mListView = pullToRefreshListView.getRefreshableView();
        // Unlike the collection tabs, this list starts pull-down only. A full first page is what
        // unlocks pull-up.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Advanced before the request, and rolled back in onError on failure.
                index++;
                getList();
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a row does nothing here.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 10000 reloads from page 1. Every result is still
        // passed on to the superclass.
        if (resultCode == RESULT_OK && 10000 == requestCode) {
            index=1;
            getList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null list leaves the rows and the mode as they were. For example, 20 comments enable both
     * directions, while 5 comments restrict the list to pull-down.
     */
    private void bindAdapter(List<CommentVo> comments) {
        if (comments != null) {
            if (index == 1) {
                allComments.clear();
            }
            allComments.addAll(comments);
            adapter.notifyDataSetChanged();
            if (comments.size() < 20) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void getList() {
        NutMap params = new NutMap();
        // The comments requested always belong to the logged-in user from AppConfig, read through
        // the inherited context.
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context,
                "api/user/selectMyPubComment.do", params,
                new HttpAsyncTask.HttpCallBack() {
                    @Override
                    public void onSuccess(NutMap result) {
                        pullToRefreshListView.onRefreshComplete();
                        List<CommentVo> comments = result.getList("data",
                                CommentVo.class);
                        bindAdapter(comments);
                    }

                    @Override
                    public void onError(int code, String error) {
                        pullToRefreshListView.onRefreshComplete();
                        // Keeps index at 1 or above, so the next pull-up retries the page that
                        // failed.
                        if (index > 1) index--;

                    }
                });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
}
