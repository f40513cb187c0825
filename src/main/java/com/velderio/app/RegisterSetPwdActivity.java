/*
 * Last registration step. The phone number and verified SMS code come in as the tel and code
 * extras. register requires both password fields to be filled and to match after trimming, then
 * reg posts account, password and code to the reg endpoint. Success shows a confirmation and
 * closes the screen; failure shows the server's error text and keeps the form.
 */
package com.velderio.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velderio.httpclient.HttpAsyncTask;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import org.nutz.lang.util.NutMap;

public class RegisterSetPwdActivity extends BaseActivity {

	private EditText passwordEditText;
	private EditText passwordEditTextRe;
	/**
	 * Replaced in onCreate by the tel extra; the initial value is never sent once onCreate has
	 * run.
	 */
	private String tel = "0";
	private String code = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_pwd);

		tel = getIntent().getStringExtra("tel");
		code = getIntent().getStringExtra("code");
		passwordEditText = (EditText) findViewById(R.id.password);
		passwordEditTextRe = (EditText) findViewById(R.id.passwordre);
	}

	public void register(View view) {
		String pwd = passwordEditText.getText().toString().trim();
		String pwdre = passwordEditTextRe.getText().toString().trim();

		if (StringUtil.isEmpty(pwd)) {
			show("请输入密码");
			return;
		}

		if (StringUtil.isEmpty(pwdre)) {
			show("请确认密码");
			return;
		}
		// This check is reached only when both fields are non-empty, so a mismatch is the last
		// rule tested before the request.
		if (!pwd.equals(pwdre)) {
			show("密码不一致");
			return;
		}
		reg(tel, pwd);

	}

	private void reg(final String tel, final String pwd) {

		NutMap params = new NutMap();
		params.put("userAccount", tel);
		params.put("userPassword", pwd);

		// The SMS code verified on the previous screen is sent along, so the server can tie this
		// registration to that code.
		params.put("smsCode", code);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/reg.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {

				show("注册成功");
				// Closing returns to whatever screen lies below, because the code screen already
				// finished itself.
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
}
