/*
 * Shows travel topics matching a keyword passed in the "address" extra, paging through the same
 * topic endpoint as the search screen. The first page loads on creation. Pull-down reloads page 1
 * and pull-up asks for the next page. bindAdapter replaces the list on page 1, appends on later
 * pages, and allows pulling up only when a full page of 20 came back.
 */
package com.velderio.app;

import android.os.Bundle;
import android.widget.ListView;

import com.velderio.adapter.MemberNearActionListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelTopic;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

/**
 * 搜索界面
 *
 */
@SuppressWarnings("all")
public class SearchTravlResultListActivity extends BaseActivity {
	
	public static final String TAG = "TAG";
	private ListView mListView;
	PullToRefreshScrollView pullToRefreshScrollView;
	MemberNearActionListAdapter adapter;
	List<TravelTopic> allTopics;
	
	int index = 1;
	private String search="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_travl_result_list);
		// The keyword stays fixed for the life of the screen; when the extra is absent
		// getStringExtra returns null, and that null is what gets sent as the keyword.
		search = getIntent().getStringExtra("address");
		initView();
		allTopics =new ArrayList<TravelTopic>();
		// The adapter wraps allTopics itself, so later pages are added to that list and announced
		// with notifyDataSetChanged.
		adapter = new MemberNearActionListAdapter(context, allTopics);
		mListView.setAdapter(adapter);
		// Loads page 1 at once, because index starts at 1.
		getList(search);
	}

	private void initView() {
		pullToRefreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_to_refresh_scrollview);
		mListView = (MyListView) findViewById(R.id.content_list);
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index = 1;
				getList(search);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				index++;
				getList(search);
			}
		});
	}
	
	private void bindAdapter(List<TravelTopic> topics){
		if(topics!=null){
			if(index == 1){
				// Only page 1 clears the earlier rows; later pages append.
				allTopics.clear();
			}
			allTopics.addAll(topics);
			adapter.notifyDataSetChanged();
			// Fewer than 20 items (the page size sent in getList) means no further page, so only
			// pull-down is left.
			if(topics.size()<20){
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	
	private void getList(String search) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("topicType", "");
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		params.put("page", index);
		params.put("pagesize", 20);
		params.put("keyword", search);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				pullToRefreshScrollView.onRefreshComplete();
				List<TravelTopic> topics = result.getList("data", TravelTopic.class);
				if(topics==null){
					show("没有查询到相关数据");
				}else{
					bindAdapter(topics);
				}
			}

			@Override
			public void onError(int code, String error) {
				// Only the refresh indicator is stopped; index keeps the value the pull gave it.
				pullToRefreshScrollView.onRefreshComplete();
			}

		});
		asyncTask.execute();
	}

}
