/*
 * Lets the user pick a date and returns it to the caller as the "data" extra in yyyy-MM-dd form
 * with RESULT_OK. Tapping a day returns at once; the title bar's confirm button returns the date
 * the calendar currently holds.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.velderio.view.TitleBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期：点选的日期（或按确定时所选的日期）以 "data"（yyyy-MM-dd）返回。
 */
public class CalendarActivity extends BaseActivity {

	private CalendarView calendarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titlebar);
		titleBar.setTitle("选择日期");
		titleBar.setTitleRight("确定");
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// calendarView is assigned below this line, but it is only read when the button is
				// clicked, after onCreate has finished.
				returnDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(calendarView.getDate())));
			}
		});

		calendarView = (CalendarView) findViewById(R.id.calendar);
		calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				// CalendarView months start at 0, so month 0 becomes "01" and day 5 is padded to
				// "05".
				returnDate(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		});
	}

	/**
	 * Finishing right after setResult means any selection ends the screen, and the caller receives
	 * it in onActivityResult.
	 */
	private void returnDate(String date) {
		Intent data = new Intent();
		data.putExtra("data", date);
		setResult(RESULT_OK, data);
		finish();
	}
}
