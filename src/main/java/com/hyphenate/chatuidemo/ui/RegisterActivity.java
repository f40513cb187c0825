/*
 * First registration step. register reads and trims the phone number and rejects an empty one,
 * then sendVFCCode asks the server for a code with the "REG" template. Only when that request
 * succeeds does the screen move to RegisterCheckCodeActivity with the number and close itself. A
 * failure shows the server's error and keeps the user here.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.util.StringUtil;
import com.velderio.app.R;
import com.velderio.app.RegisterCheckCodeActivity;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.view.TitleBarLayout;

import org.nutz.lang.util.NutMap;

/**
 * 注册第一步：输入手机号码，发送注册验证码后进入验证码页。
 */
public class RegisterActivity extends BaseActivity {

	private EditText phoneEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_register);

		((TitleBarLayout) findViewById(R.id.titlebar)).setTitle("注册");
		phoneEditText = (EditText) findViewById(R.id.username);
	}

	public void register(View view) {
		String tel = phoneEditText.getText().toString().trim();

		if (StringUtil.isEmpty(tel)) {
			show("请输入手机号码");
			return;
		}

		sendVFCCode(tel);
	}

	private void sendVFCCode(final String tel) {

		NutMap params = new NutMap();
		params.put("phone", tel);
		// "REG" picks the registration template; BaseActivity.resendVFCCode calls the same
		// endpoint with a template chosen by the caller.
		params.put("smsTemplateCode", "REG");

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/sms/sendVFCCode.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				// RegisterCheckCodeActivity 以 "pwd" 读取手机号码
				Intent intent = new Intent(context, RegisterCheckCodeActivity.class);
				intent.putExtra("pwd", tel);
				startActivity(intent);
				// Closing here means Back from the code page skips this screen.
				finish();
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

}
