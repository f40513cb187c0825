/*
 * Returns a place chosen by typing or by tapping a recently used entry, as the "data" extra with
 * RESULT_OK. The recent list is a static, process-wide list that every returned place moves to the
 * front of.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;
import com.velderio.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点：输入的地点，或点选最近用过的地点，以 "data" 返回。
 * 最近地点只保存在内存中，最多 RECENT_MAX 个。
 */
public class MapLocationChoiceActivity extends BaseActivity {

	private static final int RECENT_MAX = 5;
	/**
	 * Static, so it is shared by all instances of this screen and lasts only as long as the
	 * process.
	 */
	private static final List<String> recent = new ArrayList<String>();

	private EditText addressEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_location_choice);

		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titlebar);
		titleBar.setTitle("选择地点");
		titleBar.setTitleRight("确定");
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});

		addressEditText = (EditText) findViewById(R.id.main_search_address);
		addressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's Done action confirms; every other action is passed on by
				// returning false.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					confirm();
					return true;
				}
				return false;
			}
		});

		ListView recentListView = (ListView) findViewById(R.id.main_pois);
		// The adapter gets a copy, so returnPlace changing recent does not alter the list on
		// screen.
		recentListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				new ArrayList<String>(recent)));
		recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				returnPlace((String) parent.getItemAtPosition(position));
			}
		});
	}

	private void confirm() {
		String place = addressEditText.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and shows a
		// prompt instead of returning.
		if (StringUtil.isEmpty(place)) {
			show("请输入地点");
			return;
		}
		returnPlace(place);
	}

	/**
	 * Removing before inserting turns a repeated place into a move to the front instead of a
	 * duplicate. For example, picking C from [A,B,C,D,E] gives [C,A,B,D,E], and a new place F
	 * gives [F,A,B,C,D] once E is trimmed off the end.
	 */
	private void returnPlace(String place) {
		recent.remove(place);
		recent.add(0, place);
		while (recent.size() > RECENT_MAX) {
			recent.remove(recent.size() - 1);
		}

		Intent data = new Intent();
		data.putExtra("data", place);
		setResult(RESULT_OK, data);
		finish();
	}
}
