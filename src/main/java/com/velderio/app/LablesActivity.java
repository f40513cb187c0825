/*
 * Shows the current user's labels from the server and lets them be added or deleted. A new label's
 * text arrives as the result of AddLablesActivity, and a deletion is confirmed through a dialog
 * after a long press. Every successful change calls `getList`, which builds a new adapter over the
 * fresh list. On back, the labels picked in the adapter are returned as this screen's result, but
 * only when no more than three are picked.
 */
package com.velderio.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velderio.adapter.LablesListUserAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.UserLabel;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class LablesActivity extends BaseActivity {

	private ListView mListView;
	private LablesListUserAdapter adapter;
	private List<UserLabel> lablesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lables);
		initView();
		getList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any OK result that carries data is treated as a new
		// label name.
		if (resultCode == RESULT_OK && data != null) {
			String txt = data.getStringExtra("data");
			addUserLabel(txt);
		}
	}

	@Override
	public void back(View v) {
		// The adapter stays null until the first successful list load.
		if (adapter == null) {
			// The labels never loaded: nothing was picked.
			super.back(v);
		} else if (adapter.recodeLables.size() > 3) {
			show("最多选择三个标签");
		} else {
			Intent data = new Intent();
			data.putExtra("data", adapter.getLables());
			setResult(RESULT_OK, data);
			super.back(v);
		}
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lables_list);

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AlertDialog.Builder build = new AlertDialog.Builder(context);
				build.setTitle("确认删除标签吗?");
				build.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position is read when the dialog is confirmed, so it refers to
						// whatever lablesList holds at that moment.
						deleteUserLabel(lablesList.get(position).getLabelId());
					}
				});
				build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				build.create().show();
				// Returning false reports the long press as not consumed.
				return false;
			}
		});

		findViewById(R.id.create_lables).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context, AddLablesActivity.class), 1);
			}
		});
	}

	/**
	 * 添加标签
	 */
	private void addUserLabel(String labelName) {

		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("labelName", labelName);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/addUserLabel.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				show("添加成功");
				// After a successful add the whole list is fetched again rather than updated
				// locally.
				getList();
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	/**
	 * 删除标签
	 */
	private void deleteUserLabel(int labelId) {

		NutMap params = new NutMap();
		params.put("labelId", labelId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/deleteUserLabel.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				show("删除成功");
				getList();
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

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/selectUserLabel.do", params, new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {
				// Replacing `lablesList` here also changes what the delete dialog's position
				// indexes into.
				lablesList = result.getList("data", UserLabel.class);
				bindAdapter(lablesList);
			}

			@Override
			public void onError(int code, String error) {
			}
		});
		asyncTask.execute();
	}

	/**
	 * 绑定adapter
	 * 
	 */
	private void bindAdapter(List<UserLabel> labels) {

		// Each load creates a new adapter, so `back()` reads picks only from the latest one.
		adapter = new LablesListUserAdapter(context, labels);
		mListView.setAdapter(adapter);

	}

}
