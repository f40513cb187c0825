/*
 * Fragment that shows a paged, pull-to-refresh list of users from
 * "api/user/selectFollowOptUser.do" for the user id stored in its arguments, sending the host
 * activity's latitude and longitude. The `index` field holds the page number shared by the
 * request, the binding and the error rollback. Pulling down reloads page 1 and replaces the rows,
 * while pulling up appends the next page until a short page turns pull-up off. Tapping a row opens
 * UserDetailActivity with that user's id under "TAG".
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

import com.velderio.adapter.UserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyMemberTab1Fragment extends Fragment {
	public static final String ARG_TEXT = "com.touchmedia.daolan.FirstFragment.text";
	PullToRefreshListView pullToRefreshListView;
	UserListAdapter adapter;
	private ListView mListView;
	List<User> allUsers;
	/**
	 * 1-based page number, raised on pull-up and lowered again if that request fails.
	 */
	int index = 1;

	/**
	 * Stores the id in the arguments bundle under "userId", where getList reads it; an instance
	 * made without this factory has no arguments, and getList would then fail when reading them.
	 */
	public static MyMemberTab1Fragment newInstance(int id) {
		MyMemberTab1Fragment f = new MyMemberTab1Fragment();
		Bundle b = new Bundle();
		b.putInt("userId", id);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View convertView = inflater.inflate(R.layout.fragment_msg_tab1,
				container, false);
		initView(convertView);
		// Each time the view is created, a new empty list and adapter are made and a load starts.
		allUsers = new ArrayList<User>();
		adapter = new UserListAdapter(getActivity(), allUsers);
		mListView.setAdapter(adapter);
		pullToRefreshListView.setRefreshing(true);
		getList();
		return convertView;
	}

	private void initView(View convertView) {
		// The layout's bottom area is hidden in this tab.
		convertView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
		pullToRefreshListView = (PullToRefreshListView) convertView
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
				Intent intent = new Intent(getActivity(),UserDetailActivity.class);
				// position - 1 skips the header row at position 0.
				intent.putExtra("TAG",allUsers.get(position-1).getUserId());
				startActivity(intent);
			}
		});
	}

	private void bindAdapter(List<User> users) {
		if (users != null) {
			// Page 1 clears the previous rows first, so a pull-down shows only the new result.
			if (index == 1) {
				allUsers.clear();
			}
			allUsers.addAll(users);
			adapter.notifyDataSetChanged();
			// Fewer than 20 users means no further page, so only pull-down stays available; a full
			// page of 20 restores pull-up.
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
		params.put("userId", getArguments().getInt("userId"));
		params.put("page", index);
		params.put("pagesize", 20);
        // Uses the host activity as the context, so getActivity() must be non-null when a load
        // starts; element 0 is latitude and element 1 is longitude.
        params.put("lat", AppConfig.getLatAndLng(MyMemberTab1Fragment.this.getActivity())[0]);
        params.put("lng", AppConfig.getLatAndLng(MyMemberTab1Fragment.this.getActivity())[1]);
		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
				"api/user/selectFollowOptUser.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// Ends the refresh animation before binding, so a null "data" list still
						// stops the spinner.
						pullToRefreshListView.onRefreshComplete();
						List<User> users = result.getList("data", User.class);
						bindAdapter(users);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// Undoes the pull-up increment so the failed page is requested again next
						// time; page 1 stays at 1.
						if (index > 1) index--;
					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
