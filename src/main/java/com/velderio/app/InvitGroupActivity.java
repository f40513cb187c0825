/*
 * Loads a paged list of users near the current location, lets the user tick some, and invites them
 * to the group whose id came in the launching intent; a successful invite closes the screen. The
 * `index` field carries paging state across calls. Pull-down resets it to 1 and pull-up advances
 * it, and `getList` sends it as the page with a page size of 20. `bindAdapter` then replaces or
 * appends the rows and decides whether pull-up stays available.
 */
package com.velderio.app;

import android.os.Bundle;
import android.view.View;

import com.velderio.adapter.InvitationUserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class InvitGroupActivity extends BaseActivity {

	private MyListView mListView;

	private InvitationUserListAdapter adapter;
	private List<User> allUsers;
	private int index = 1;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Read from the intent extra "TAG"; it is 0 when the extra is absent, and it is sent unchanged
	 * as the invite's group id.
	 */
	int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inivt_group);
		groupId = getIntent().getIntExtra("TAG", 0);
		initView();
	}

	private void initView() {
		mListView = (MyListView) findViewById(R.id.list_friends);

		findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter tracks which rows are ticked, so the empty check and the request
				// both read the same id list from it.
				if (adapter.getUserIds().size() == 0) {
					show("请至少选择一个童伴");
				} else {
					inviteUsers();
				}
			}
		});

		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index = 1;
				getList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page counter advances before the request; a failed request steps it back.
				index++;
				getList();
			}
		});
		allUsers = new ArrayList<User>();
		adapter = new InvitationUserListAdapter(context, allUsers);
		mListView.setAdapter(adapter);

		pullToRefreshScrollView.setRefreshing(true);

		getList();
	}

	/**
	 * 绑定adapter
	 * 
	 */
	private void bindAdapter(List<User> users) {
		// A response without a list leaves the rows and the pull mode untouched.
		if (users != null) {
			// Page 1 replaces the rows and later pages append to them, so a pull-down refresh
			// never duplicates entries.
			if (index == 1) {
				allUsers.clear();
			}
			allUsers.addAll(users);
			adapter.notifyDataSetChanged();
			// A short page means the end was reached. For example, 20 rows keep pull-up enabled,
			// while 7 rows switch to pull-down only; the 20 must match the pagesize sent in
			// getList.
			if (users.size() < 20) {
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	/**
	 * 邀请选中的用户加入分组
	 */

	private void inviteUsers() {

		NutMap params = new NutMap();
		params.put("groupId", groupId);
		params.put("users", adapter.getUserIds());
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/inviteUser.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				show("邀请成功");
				finish();
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	/**
	 * 获取list
	 */
	private void getList() {

		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		// The location array is read twice: element 0 is sent as lat and element 1 as lng.
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		params.put("page", index);
		params.put("pagesize", 20);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/selectFollowOptUser.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// The spinner is stopped in both callbacks, so a failed load does not
						// leave the view stuck refreshing.
						pullToRefreshScrollView.onRefreshComplete();
						List<User> users = result.getList("data", User.class);
						bindAdapter(users);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshScrollView.onRefreshComplete();
						// The guard keeps the page at 1 or above; a failed load of page 3 sets
						// index back to 2.
						if (index > 1) index--;
					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
