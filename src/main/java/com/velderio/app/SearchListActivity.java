/*
 * Keyword search over exchange topics, with paging. onCreate binds an empty list to the adapter
 * and loads hot labels into a grid. A keyboard search action, a label tap or a pull-down each
 * reset index to 1 and call getList, while a pull-up advances index. getList sends the keyword,
 * page and location to selectTopic. bindAdapter then replaces the list on page 1 or appends to it
 * on later pages, and enables pull-up only after a full page of 20 results.
 */
package com.velderio.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velderio.adapter.ExchangeNearListAdapter;
import com.velderio.adapter.SearchTypeListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.view.MyGridView;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class SearchListActivity extends BaseActivity {


    public static final String TAG = "TAG";
    private ListView mListView;
    private EditText mEditText;
    private MyGridView typeGridView;
    PullToRefreshScrollView pullToRefreshScrollView;
    ExchangeNearListAdapter adapter;
    /**
     * This is the same list instance the adapter holds. It is changed in place and followed by
     * notifyDataSetChanged, rather than being reassigned.
     */
    List<ExchangeTopic> allTopics;
    /**
     * A 1-based page number sent as page. getList reads it when building the request, so it must
     * be set before each call.
     */
    int index = 1;
    int groupId = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);

		groupId = getIntent().getIntExtra(TAG,0);

		initView();
		allTopics = new ArrayList<ExchangeTopic>();
		adapter = new ExchangeNearListAdapter(context, allTopics, false);
		mListView.setAdapter(adapter);

		selectHotLabel();
	}

	private void initView() {
		 mEditText = (EditText) findViewById(R.id.search);
         mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
             @Override
             public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            	 boolean handled = false;
                 // Reacts to the keyboard's search action or to the Enter key. keyEvent is null
                 // for plain editor actions, hence the null check.
                 if (actionId == EditorInfo.IME_ACTION_SEARCH
                         || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                     // Empty text leaves handled false, so the event falls through to default
                     // handling and no request is made.
                     if(!StringUtil.isEmpty(mEditText)){
                         index=1;
                         getList(mEditText.getText().toString());
                         hideSoftKeyboard();
                         handled = true;
                     }
                 }
                 return handled;
             }
         });
		typeGridView = (MyGridView) findViewById(R.id.type_grid);
		pullToRefreshScrollView=(PullToRefreshScrollView)findViewById(R.id.pull_to_refresh_scrollview);
		mListView=(MyListView)findViewById(R.id.content_list);
		// Pull-up starts disabled until bindAdapter sees a full page.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index=1;
				getList(mEditText.getText().toString());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Advances the page before the request; onError rolls it back if the request
				// fails.
				index++;
				getList(mEditText.getText().toString());
			}
		});
	}
	private void bindAdapter(List<ExchangeTopic> topics) {
		if(topics!=null){
			// Page 1 replaces the previous results, while later pages append to them.
			if(index==1){
				allTopics.clear();
			}
			allTopics.addAll(topics);
			adapter.notifyDataSetChanged();
			// The threshold of 20 matches pagesize in getList. For example, 45 matches arrive as
			// 20, 20 and 5: pull-up stays enabled after pages 1 and 2 and is turned off after page
			// 3.
			if(topics.size()<20){
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	private void selectHotLabel() {
		// 创建请求参数
		NutMap params = new NutMap();

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/exchange/selectHotLabel.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// Kept final so the click listener can map a grid position to its label
						// text.
						final List<String> data = result.getList("data", String.class);

						typeGridView.setAdapter(new SearchTypeListAdapter(context, data));

						typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
								// Filling the search box first means later pulls and page loads
								// reuse the chosen label as the keyword.
								mEditText.setText(data.get(position));
								index=1;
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
		// 创建请求参数
		NutMap params = new NutMap();

		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("queryType", "");
		// Latitude and longitude are elements 0 and 1 of the array returned by
		// AppConfig.getLatAndLng, which is called once for each.
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		params.put("page", index);
		params.put("pagesize", 20);
		params.put("keyword", search);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/exchange/selectTopic.do",
				params, new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						// Stops the pull indicator on both outcomes so it does not keep spinning.
						pullToRefreshScrollView.onRefreshComplete();
						List<ExchangeTopic> topics = result.getList("data", ExchangeTopic.class);
						if (topics == null) {
							// A missing data list keeps the previously shown results untouched.
							show("没有查询到相关数据");
						} else {
							bindAdapter(topics);
						}

					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshScrollView.onRefreshComplete();
						// Undoes the pull-up increment so the next pull retries the same page;
						// index never drops below 1.
						if (index > 1) index--;
					}
				});
		asyncTask.execute();
	}

}
