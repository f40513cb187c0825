/*
 * Lists group messages received by the logged-in user, 20 per page, with pull-to-refresh. onCreate
 * binds an adapter over allGroups and starts loading page 1. Each getList call posts the user id
 * and current page. A successful response passes its "data" rows to bindAdapter, which replaces or
 * appends them and sets whether pull-up is allowed. A failed request rolls the page back. A
 * successful return for request code 10000 reloads from page 1.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.MyReciveMsgListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.Group;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyReciveMsgActivity extends BaseActivity {

	public static final String TAG = "TAG";
	private PullToRefreshListView pullToRefreshListView;

	private ListView mListView;
	private MyReciveMsgListAdapter adapter;
	/**
	 * One-based page number; 1 means the next result replaces the list.
	 */
	private int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_recive_msg);
		initView();
		allGroups = new ArrayList<Group>();
		// allGroups is shared with the adapter, so bindAdapter changes it in place and then calls
		// notifyDataSetChanged.
		adapter = new MyReciveMsgListAdapter(context,
					allGroups);
		// SetAdpater
		mListView.setAdapter(adapter);
		// Shows the refresh header while page 1 loads.
		pullToRefreshListView.setRefreshing(true);
		getList();
	}
	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
		mListView = pullToRefreshListView.getRefreshableView();
		// Pull-up stays off until bindAdapter sees a full page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Going back to page 1 makes bindAdapter clear the old rows.
				index = 1;
				getList();
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			
				// The page number advances before the request and steps back if the request
				// fails.
				index++;
				getList();
			}
		});
		pullToRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
					                        long id) {
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful return from request 10000 reloads from page 1.
		if(RESULT_OK == resultCode){
			if (10000 == requestCode) {
				index = 1;
				getList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private List<Group> allGroups;
	/** 绑定适配器 */
	private void bindAdapter(List<Group> groups) {
		// A null list changes nothing. Page 1 clears the list, and any later page appends.
		if (null != groups) {
			if (index == 1) {
				allGroups.clear();
			}
			allGroups.addAll(groups);
			adapter.notifyDataSetChanged();
			// Fewer than 20 rows means no further pages: for example, 19 rows set PULL_FROM_START,
			// while 20 rows set BOTH.
			if (groups.size() < 20) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	private void getList() {
		NutMap params = new NutMap();
		// Only the user, page and page size are sent; pagesize 20 matches the threshold in
		// bindAdapter.
		params.put("userId",  AppConfig.getUser(context).getUserId());
		params.put("page", index);
		params.put("pagesize", 20);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/selectMyRecvGroupMsg.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						pullToRefreshListView.onRefreshComplete();
						List<Group> groups = result.getList("data", Group.class);
						bindAdapter(groups);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// For example, a failed page 4 leaves index at 3; page 1 stays at 1.
						if (index > 1) index--;
					}

				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
