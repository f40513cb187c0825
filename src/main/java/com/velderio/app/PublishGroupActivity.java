/*
 * Lets the user name and describe a new group and invite people from their followed-user list,
 * then posts the group to the creation endpoint. The list is paged: index holds the page number,
 * pull-down reloads page 1 and pull-up requests the next page. bindAdapter merges each page into
 * allUsers, which backs the adapter. Creating the group sends the user ids the adapter returns and
 * closes the screen on success.
 */
package com.velderio.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.velderio.adapter.InvitationUserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

/**
 * Screen for creating a group and inviting the user's followers, listed with paged pull-to-refresh.
 */
public class PublishGroupActivity extends BaseActivity {
	private EditText nameEditText,descEditText;
	private MyListView mListView;
	private InvitationUserListAdapter adapter;
	private List<User> allUsers;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Current page, starting at 1. It is changed before each request and read again by bindAdapter
	 * to decide whether to replace the list or append to it.
	 */
	private int index=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_group);
		initView();
	}
	
	private void initView() {
		nameEditText=(EditText) findViewById(R.id.name);
		descEditText=(EditText) findViewById(R.id.desc);
		mListView=(MyListView) findViewById(R.id.list_friends);
	    
	    findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name=nameEditText.getText().toString().trim();
				String desc=descEditText.getText().toString().trim();
				// Both the name and the description are required after trimming, so input made
				// only of whitespace counts as empty.
				if(StringUtil.isEmpty(name)||StringUtil.isEmpty(desc)){
					show("请填写圈名以及简介");
				}else{
					createGroup(name, desc);
				}
			}
		});
	    
	    pullToRefreshScrollView=(PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
	    // Both directions are enabled at first; bindAdapter narrows this once a short page shows
	    // there is nothing more to load.
	    pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
	    pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				index=1;
				getList();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Advances before fetching; onError steps back, so a failed load retries the same
				// page next time.
				index++;
				getList();
			}
		});
	    allUsers=new ArrayList<User>();
	    adapter=new InvitationUserListAdapter(context, allUsers);
	    mListView.setAdapter(adapter);
	    // Shows the spinner for the first load, which runs with index at 1.
	    pullToRefreshScrollView.setRefreshing(true);
	    getList();
	}
	
	
	/**
	 * 绑定数据
	 * @param users
	 */
	private void bindAdapter(List<User> users){
		// A null page leaves both the list and the refresh mode unchanged.
		if(users==null)
			return;
		// Page 1 replaces the list, so a pull-down refresh does not duplicate rows.
		if(index==1)
			allUsers.clear();
		allUsers.addAll(users);
		adapter.notifyDataSetChanged();
		// A page with fewer rows than the 20 requested in getList is the last one, so pull-up is
		// turned off. For example, a page of 13 users leaves only pull-down, while a full page of
		// 20 keeps both directions.
		if (users.size() < 20) {
			pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
	}
	
    /**
     * 选择邀请人并发布圈子
     * @param groupName
     * @param groupSynopsis
     */
	private void createGroup(String groupName,String groupSynopsis){
		NutMap params=new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupName", groupName);
        params.put("groupSynopsis", groupSynopsis);
        // The invitees are whatever ids the adapter reports at the moment of publishing.
        params.put("users", adapter.getUserIds());
		HttpAsyncTask async=new HttpAsyncTask(context, "api/group/createGroup.do", params, new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap map) {
				show("创建成功");
				finish();
			}
			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		async.execute();
	}
	
	private void getList() {
		NutMap params=new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
	    params.put("lng", AppConfig.getLatAndLng(context)[1]);
	    params.put("page", index);
	    params.put("pagesize", 20);
		HttpAsyncTask async=new HttpAsyncTask(context, "api/user/selectFollowUser.do", params, new HttpAsyncTask.HttpCallBack() {
				@Override
				public void onSuccess(NutMap map) {
					// The spinner is stopped on both success and failure.
					pullToRefreshScrollView.onRefreshComplete();
					List<User> users = map.getList("data", User.class);
					bindAdapter(users);
				}
				@Override
				public void onError(int code, String error) {
					pullToRefreshScrollView.onRefreshComplete();
					if (index > 1) index--;
				}
			});
		// Failures here are not shown to the user; the spinner is stopped and the page stepped back.
		async.setAlert(false);
		async.execute();
	}
	
}
