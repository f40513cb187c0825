package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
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

public class TabNearFragment extends  Fragment {

	public static final String ARG_TEXT = "TabVideoFragment.text";
	private ListView mListView;
	List<User>allUsers ;
	UserListAdapter adapter;
	/**
	 * Page number, starting at 1. Pull-down resets it, pull-up advances it, and a failed load
	 * rolls it back.
	 */
	int  index=1;
	PullToRefreshListView pullToRefreshListView;
	public static TabNearFragment newInstance(String text) {
		TabNearFragment f = new TabNearFragment();
		Bundle b = new Bundle();
		b.putString(ARG_TEXT, text);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_layout_near,
				container, false);
		initView(convertView);
		// initView assigns mListView, so the adapter can only be set after it.
		allUsers=new ArrayList<User>();
		
		 adapter = new UserListAdapter(getActivity(), allUsers);
		 mListView.setAdapter(adapter);
		 getList();
		return convertView;
	}

	private void initView(View convertView) {
		convertView.findViewById(R.id.item_group).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),GroupFragmentActivity.class));
					}});
		pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.near_member_list);
       
        mListView = pullToRefreshListView.getRefreshableView();
       
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				index=1;
                getList();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				index++;
                getList();
			}
        	
        
         });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),UserDetailActivity.class);
				// The pull-to-refresh header takes list position 0, so user rows are offset by
				// one.
				intent.putExtra("TAG",allUsers.get(position-1).getUserId());
				startActivity(intent);
			}
		});
	}
	private void bindAdapter(List<User> users) {
		if(users!=null){
			// Page 1 replaces the list and later pages append to it. A null list leaves everything
			// unchanged.
			if(index==1){allUsers.clear();}
			allUsers.addAll(users);
			adapter.notifyDataSetChanged();
				// 20 must match pagesize in getList. A short page, e.g. 12 users, means there are
				// no more pages, so pull-up is turned off.
				if(users.size()<20){
					pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}else{
			        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}
	}
	
	

	private void getList() {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(getActivity()).getUserId());
		// getLatAndLng gives latitude at index 0 and longitude at index 1.
		params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
		params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
		params.put("page", index);
		params.put("pagesize", 20);

		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
				"api/user/nearbyUser.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						// The refresh spinner is stopped on both success and error.
						pullToRefreshListView.onRefreshComplete();
						if (result != null) {
							List<User> users = result
									.getList("data", User.class);
							bindAdapter(users);
						}

					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// Undoes the pull-up increment so the next pull-up retries the same page.
						if (index > 1) index--;
					}
		});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
