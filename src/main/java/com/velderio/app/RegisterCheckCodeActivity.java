/*
 * Verifies the SMS code during registration. onCreate shows the number taken from the pwd extra
 * and starts a 60-second resend countdown in the title bar. register sends the trimmed code with
 * the REG template to checkVFCCode; on success it forwards number and code to
 * RegisterSetPwdActivity and closes. The countdown label doubles as state: onClick restarts the
 * timer and calls resendVFCCode only while the label shows the text set when the countdown ends.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velderio.httpclient.HttpAsyncTask;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.nutz.lang.util.NutMap;

public class RegisterCheckCodeActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeEditText;
	/**
	 * Seconds left in the resend countdown; set back to 60 on each start and again when it reaches
	 * zero.
	 */
	private int timeIndex = 60;
	private Timer timer;
	private TextView rightTitle;
	private String tel = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_code);

		TextView alert = (TextView) findViewById(R.id.register_alert);
		tel = getIntent().getStringExtra("pwd");
		alert.setText("验证码短信已发送到" + tel);

		codeEditText = (EditText) findViewById(R.id.password);

		rightTitle = (TextView) findViewById(R.id.titlebar_layout_right_tv);
		findViewById(R.id.titlebar_layout_right_layout).setOnClickListener(this);

		startTimer();
	}

	public void register(View view) {
		String code = codeEditText.getText().toString().trim();

		// An empty code is rejected locally, and no request is sent.
		if (StringUtil.isEmpty(code)) {
			show("请输入验证码");
			return;
		}
		checkVFCCode(tel, code);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from posting label updates after the screen is destroyed.
		if (timer != null) {
			timer.cancel();
		}
	}

	private void startTimer() {
		timeIndex = 60;
		timer = new Timer();
		// The first tick comes after one second, then one every second. Each tick posts its work
		// to the UI thread, because views may only be changed there. Trace: 60 becomes 59 and the
		// label shows 59s; the 60th tick reaches 0, restores the request label and cancels the
		// timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						timeIndex--;
						if (timeIndex == 0) {
							timeIndex = 60;
							rightTitle.setText("获取验证码");
							// Cancels whichever Timer the field holds now; startTimer replaces
							// that field each time it runs.
							timer.cancel();
						} else {
							rightTitle.setText(timeIndex + "s后重新获取");
						}

					}
				});

			}
		}, 1000, 1000);
	}

	private void checkVFCCode(final String tel, final String code) {

		NutMap params = new NutMap();
		params.put("phone", tel);
		params.put("smsTemplateCode", "REG");
		params.put("code", code);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/sms/checkVFCCode.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {

				Intent intent = new Intent(context, RegisterSetPwdActivity.class);
				intent.putExtra("tel", tel);
				intent.putExtra("code", code);
				startActivity(intent);
				finish();

			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	@Override
	public void back(View view) {
		finish();

	}

	@Override
	public void onClick(View view) {
		// Matching on the label text means taps during the countdown do nothing, so a new code
		// cannot be requested before the countdown ends.
		if (rightTitle.getText().toString().equals("获取验证码")) {
			startTimer();
			resendVFCCode(tel, "REG");
		}
	}

}
