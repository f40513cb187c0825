/*
 * Lists the groups of the user id passed under "TAG", loading 20 per page from
 * "api/user/selectGroupByUserId.do" into a pull-to-refresh list. The title shows the "name" extra
 * with a suffix when that extra is given. Pulling down reloads page 1, and pulling up requests the
 * next page, which becomes possible only after a full page has arrived. A successful result for
 * request code 10000 also reloads from page 1. Tapping a group opens GroupTopicListActivity with
 * its group id.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.GroupListAdapter;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.Group;
import com.velderio.view.TitleBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyGroupListActivity extends BaseActivity {
    public static final String TAG = "TAG";
	PullToRefreshListView pullToRefreshListView;
	GroupListAdapter adapter;
	private ListView mListView;
	List<Group> allGroups;
	int index = 1;
	/**
	 * Stays 0 when the intent carries no "TAG" extra, and 0 is then sent as the user id.
	 */
	int userId = 0;
	private String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_group);
		userId = getIntent().getIntExtra(TAG,0);
		username = getIntent().getStringExtra("name");
		// username has to be read before initView, because initView builds the title from it.
		initView();
		allGroups = new ArrayList<Group>();
		adapter = new GroupListAdapter(context, allGroups);
		mListView.setAdapter(adapter);
		pullToRefreshListView.setRefreshing(true);
		getList();
	}

	private void initView() {
		TitleBarLayout titlebar = (TitleBarLayout)findViewById(R.id.titlebar);
		// Without a "name" extra the title keeps whatever the layout defines.
		if (username!=null){
			titlebar.setTitle(username+"的圈子");
		}
		pullToRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.tab1_listview);
		mListView = pullToRefreshListView.getRefreshableView();
		// Only pull-down is allowed at first; bindAdapter switches to BOTH once a page returns the
		// full 20 groups.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
				Intent intent = new Intent(context,GroupTopicListActivity.class);
				// position - 1 skips the header row that the pull-to-refresh list puts at position 0.
				intent.putExtra("TAG",allGroups.get(position-1).getGroupId());
				startActivity(intent);
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 10000 reloads, restarting at page 1 so the list is
		// replaced instead of appended; all results still reach super.
		if(resultCode==RESULT_OK && 10000==requestCode){
			index = 1;
			getList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void bindAdapter(List<Group> groups) {
		if (groups != null) {
			// On page 1 the old groups are cleared first, so a reload shows only the fresh result.
			if (index == 1) {
				allGroups.clear();
			}
			allGroups.addAll(groups);
			adapter.notifyDataSetChanged();
			// Fewer than 20 groups marks the last page and removes pull-up; exactly 20 keeps both
			// directions open.
			if (groups.size() < 20) {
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
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/selectGroupByUserId.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						pullToRefreshListView.onRefreshComplete();
						List<Group> groups = result.getList("data",
								Group.class);
						bindAdapter(groups);

					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// Rolls back a failed pull-up so the same page is requested next time; a
						// failed page-1 load leaves index at 1.
						if (index > 1) index--;
					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
