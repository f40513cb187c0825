/*
 * Search screen for travel topics. It loads popular destination labels into a grid and runs
 * keyword searches against the travel topic endpoint, showing the results in a list inside a
 * pull-to-refresh scroll view. A search can start from the keyboard's search key, from tapping a
 * label, or from a pull gesture. Each of these first resets or advances the shared page counter
 * index and then calls getList, whose callback hands the returned page to bindAdapter. bindAdapter
 * replaces the collected topics on page 1, appends them on later pages, and allows pulling up for
 * more only after a full page of 20 arrives.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velderio.adapter.MemberNearActionListAdapter;
import com.velderio.adapter.SearchTypeListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelTopic;
import com.velderio.view.MyGridView;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

/**
 * 搜索界面
 *
 */
@SuppressWarnings("all")
public class SearchTravlListActivity extends BaseActivity {
	
	public static final String TAG = "TAG";
	private EditText mEditText;
	private MyGridView typeGridView;
	private ListView mListView;
	PullToRefreshScrollView pullToRefreshScrollView;
	MemberNearActionListAdapter adapter;
	List<TravelTopic> allTopics;
	
	/**
	 * One-based page number sent as "page". It is set to 1 for a new search, incremented by a
	 * pull-up, and stepped back by one when a request fails.
	 */
	int index = 1;
	int groupId =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_travl_list);
		groupId = getIntent().getIntExtra(TAG, 0);
		initView();
		// The adapter wraps this same list, so bindAdapter changes allTopics in place and only
		// needs notifyDataSetChanged to redraw.
		allTopics =new ArrayList<TravelTopic>();
		adapter = new MemberNearActionListAdapter(context, allTopics);
		mListView.setAdapter(adapter);
		// Only the label grid is fetched at start; no search runs until the user types, taps a
		// label or pulls.
		selectHotLabel();
	}

	private void initView() {
		mEditText = (EditText) findViewById(R.id.search);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions can arrive with a null KeyEvent, so the Enter-key test checks event
				// first.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// On empty input (as judged by StringUtil.isEmpty) returning false leaves the
					// action unconsumed and sends no request.
					if (StringUtil.isEmpty(mEditText)) {
						return false;
					}
					index = 1;
					getList(mEditText.getText().toString());
					hideSoftKeyboard();
					return true;
				}
				return false;
			}
		});
		typeGridView = (MyGridView) findViewById(R.id.type_grid);
		pullToRefreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_to_refresh_scrollview);
		mListView = (MyListView) findViewById(R.id.content_list);
		// Starts with pull-down only; bindAdapter switches to BOTH once a full page shows that
		// more pages may exist.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index = 1;
				getList(mEditText.getText().toString());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next page uses whatever text is in the field now, so editing the text before
				// pulling up mixes keywords across pages.
				index++;
				getList(mEditText.getText().toString());
			}
		});
		
		findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(context, SearchSeniorTravlListActivity.class));
			}
		});
	}
	
	private void bindAdapter(List<TravelTopic> topics){
		if(topics!=null){
			// Page 1 replaces the earlier results; any later page is appended to them.
			if(index == 1){
				allTopics.clear();
			}
			allTopics.addAll(topics);
			adapter.notifyDataSetChanged();
			// For example, a page of 20 items sets BOTH so a pull-up can ask for page index+1,
			// while a page of 7 means the end was reached and only pull-down stays available.
			if(topics.size()<20){
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	
	/**
	 * 获取相关搜索
	 */
	private void selectHotLabel () {
		NutMap params = new NutMap();
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/selectHotDestination.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(final NutMap result) {
				// The list is kept final so the click listener can map a tapped position back to
				// its label text.
				final List<String> data = result.getList("data", String.class);
				typeGridView.setAdapter(new SearchTypeListAdapter(context, data));
				typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A tapped label becomes the search text and starts a fresh search from
						// page 1.
						mEditText.setText(data.get(position));
						index = 1;
						getList(mEditText.getText().toString());
					}

				});
			}

			@Override
			public void onError(int code, String error) {
			}

		});
		asyncTask.execute();
	}

	private void getList(String search) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("topicType", "");
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		params.put("page", index);
		// Page size 20 matches the full-page threshold checked in bindAdapter.
		params.put("pagesize", 20);
		params.put("keyword", search);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/selectTopic.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				pullToRefreshScrollView.onRefreshComplete();
				List<TravelTopic> topics = result.getList("data", TravelTopic.class);
				// A missing data list shows a message and leaves the shown results unchanged.
				if(topics==null){
					show("没有查询到相关数据");
				}else{
					bindAdapter(topics);
				}
			}

			@Override
			public void onError(int code, String error) {
				pullToRefreshScrollView.onRefreshComplete();
				// Rolling back lets the next pull-up retry the same page; page 1 is never lowered
				// below 1.
				if (index > 1) index--;
			}

		});
		asyncTask.execute();
	}

}
