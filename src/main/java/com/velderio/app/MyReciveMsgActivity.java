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

/**
 * Shows received group messages 20 per page. Pull-down reloads, and pull-up appends the next page
 * while pages come back full.
 */
public class MyReciveMsgActivity extends BaseActivity {

	public static final String TAG = "TAG";
	private PullToRefreshListView pullToRefreshListView;

	private ListView mListView;
	private MyReciveMsgListAdapter adapter;
	private int index = 1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_layout_my_recive_msg);
		initView();
		topitcAll = new ArrayList<Group>();
		adapter = new MyReciveMsgListAdapter(context,
					topitcAll);
		// SetAdpater
		mListView.setAdapter(adapter);
		pullToRefreshListView.setRefreshing(true);
		getList();
	}
	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
		mListView = pullToRefreshListView.getRefreshableView();
		// Pull-up is off until bindAdapter sees a full page.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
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
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					                        long arg3) {
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The value -1 is RESULT_OK. A successful return from request 10000 reloads from page 1.
		if(-1 == resultCode){
			if (10000 == requestCode) {
				index = 1;
				getList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private List<Group> topitcAll;
	/** 绑定适配器 */
	private void bindAdapter(List<Group> topitc) {
		if (null != topitc) {
			// Page 1 replaces the rows and other pages append. A null list is ignored.
			if (index == 1) {
				topitcAll.clear();
			}
			topitcAll.addAll(topitc);
			adapter.notifyDataSetChanged();
			// A short or empty page ends paging and leaves only pull-down on.
			if (topitc.size() < 20) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	private void getList() {
		NutMap params = new NutMap();
		params.put("userId",  AppConfig.getUser(context).getUserId());
		params.put("page", index);
		params.put("pagesize", 20);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/selectMyRecvGroupMsg.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						pullToRefreshListView.onRefreshComplete();
						List<Group> topitc = result.getList("data", Group.class);
						bindAdapter(topitc);
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshListView.onRefreshComplete();
						if (index > 1) index--;
					}

				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
