/*
 * Lists exchange messages received by the logged-in user, 20 per page, in a pull-to-refresh view.
 * onCreate wires the listeners in initView, binds an adapter over allExchanges and starts loading
 * page 1. getList posts the user id and page. On success the rows go to bindAdapter, which clears
 * them on page 1 or appends them otherwise and then enables pull-up only after a full page. On
 * failure the page number steps back. A successful return for request code 10000 resets the list
 * to page 1.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.MyReciveExchangeMsgListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.Exchange;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyReciveExchangeMsgActivity extends BaseActivity {

	public static final String TAG = "TAG";
	private PullToRefreshListView pullToRefreshListView;

	private ListView mListView;
	private MyReciveExchangeMsgListAdapter adapter;
	/**
	 * One-based page number shared by the refresh listeners, getList and its callbacks.
	 */
	private int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_my_recive_exchange_msg);
		initView();
		allExchanges = new ArrayList<Exchange>();
		// The adapter holds allExchanges itself, so bindAdapter updates it in place and then
		// notifies.
		adapter = new MyReciveExchangeMsgListAdapter(context,
					allExchanges);
		// SetAdpater
		mListView.setAdapter(adapter);
		// Shows the refresh header during the first load; both callbacks end it with
		// onRefreshComplete.
		pullToRefreshListView.setRefreshing(true);
		getList();
	}
	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
		mListView = pullToRefreshListView.getRefreshableView();
		// Only pull-down is allowed until a full page proves there may be more.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting to 1 makes bindAdapter replace the rows rather than append them.
				index = 1;
				getList();
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			
				// The page number is rolled back if the request fails.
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
		// Only request code 10000 triggers a reload from page 1.
		if(RESULT_OK == resultCode){
			if (10000 == requestCode) {
				index = 1;
				getList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private List<Exchange> allExchanges;
	/** 绑定适配器 */
	private void bindAdapter(List<Exchange> exchanges) {
		if (null != exchanges) {
			// Checked after the request returns, so page 1 from any source clears the list, while
			// a null result leaves it untouched.
			if (index == 1) {
				allExchanges.clear();
			}
			allExchanges.addAll(exchanges);
			adapter.notifyDataSetChanged();
			// A short page is treated as the end: for example, 5 rows disable pull-up, while
			// exactly 20 rows enable it again.
			if (exchanges.size() < 20) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	private void getList() {

		NutMap params = new NutMap();
		// No location is sent for this list, only the user, the page and a page size of 20.
		params.put("userId",  AppConfig.getUser(context).getUserId());
		params.put("page", index);
		params.put("pagesize", 20);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/selectMyRecvExchangeMsg.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						pullToRefreshListView.onRefreshComplete();
						List<Exchange> exchanges = result.getList("data", Exchange.class);
						bindAdapter(exchanges);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						// Undoes the increment from pull-up, but never goes below page 1.
						if (index > 1) index--;
					}

				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
