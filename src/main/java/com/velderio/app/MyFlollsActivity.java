/*
 * Shows a paged, pull-to-refresh list of users loaded from "api/user/selectFollowOptUser.do" for
 * the user id passed in the intent, sending the device's latitude and longitude with each request.
 * The `index` field is the page number shared by the request, the success binding and the error
 * rollback. Pulling down resets it to 1 and reloads, pulling up advances it, and bindAdapter
 * either replaces or appends the rows and switches pull-up on or off by page size. Tapping a row
 * opens UserDetailActivity for that user.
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

public class MyFlollsActivity extends BaseActivity {
	public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";
	PullToRefreshListView pullToRefreshListView;
	UserListAdapter adapter;
	private ListView mListView;
	List<User> allUsers;
	/**
	 * 1-based page number; it is set by the refresh listeners, sent as "page", checked by
	 * bindAdapter and decremented again when a request fails.
	 */
	int index = 1;
	public int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_fans);
		super.onCreate(savedInstanceState);
		// Falls back to -1 when no "userId" extra is present, and that value is sent unchanged to
		// the server.
		userId = this.getIntent().getIntExtra("userId", -1);
		initView();
		allUsers = new ArrayList<User>();
		adapter = new UserListAdapter(context, allUsers);
		mListView.setAdapter(adapter);
		pullToRefreshListView.setRefreshing(true);
		getList();
	}

	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.tab1_listview);
		mListView = pullToRefreshListView.getRefreshableView();

		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						index = 1;
						getList();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						index = index + 1;
						getList();
					}
				});

		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(context, UserDetailActivity.class);
				// position is offset by one because the pull-to-refresh list puts its header at
				// position 0.
				intent.putExtra("TAG", allUsers.get(position - 1).getUserId());
				startActivity(intent);
			}
		});
	}

	private void bindAdapter(List<User> users) {
		// A null "data" list leaves both the rows and the pull mode as they were.
		if (users != null) {
			// Page 1 replaces the whole list, so a pull-down never duplicates rows; later pages
			// append.
			if (index == 1) {
				allUsers.clear();
			}
			allUsers.addAll(users);
			adapter.notifyDataSetChanged();
			// A page shorter than the 20 requested is taken as the last one, so pull-up is turned
			// off; for example 7 rows gives PULL_FROM_START, while 20 rows gives BOTH so the next
			// page can be requested.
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
		// Index 0 of the returned array is sent as latitude and index 1 as longitude; the lookup
		// runs once for each.
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/selectFollowOptUser.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// The spinner is stopped on both paths so the list can be pulled again.
						pullToRefreshListView.onRefreshComplete();
						List<User> users = result.getList("data", User.class);
						bindAdapter(users);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// Undoes the increment made by onPullUpToRefresh, so the next pull-up asks
						// for the same page again; page 1 is never decremented.
						if (index > 1) index--;
					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
