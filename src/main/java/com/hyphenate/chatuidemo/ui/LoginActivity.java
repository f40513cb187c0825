/*
 * Logs the user in by phone number and password. login validates both fields and posts them to the
 * login endpoint. On success it stores the returned user and the user's children in AppConfig,
 * logs the chat client in with the account and opens IndexActivity. The other two click handlers
 * open the registration and password recovery screens.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.util.StringUtil;
import com.velderio.app.IndexActivity;
import com.velderio.app.PwdCheckLocalActivity;
import com.velderio.app.R;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * 登录页：手机号和密码登录，保存用户和孩子，登录聊天后打开主页。
 */
public class LoginActivity extends BaseActivity {

	private EditText usernameEditText;
	private EditText passwordEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_login);

		usernameEditText = (EditText) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
	}

	public void login(View view) {
		// Both fields are trimmed, so input of only spaces counts as empty and is rejected by the
		// checks below before any request is sent.
		String account = usernameEditText.getText().toString().trim();
		String pwd = passwordEditText.getText().toString().trim();

		if (StringUtil.isEmpty(account)) {
			show("请输入手机号码");
			return;
		}
		if (StringUtil.isEmpty(pwd)) {
			show("请输入密码");
			return;
		}

		NutMap params = new NutMap();
		params.put("userAccount", account);
		params.put("userPassword", pwd);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/login.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
				// The result map is converted field by field into a User, and the children list
				// stored next is read from that same object.
				User user = Lang.map2Object(result, User.class);
				AppConfig.setUser(context, user);
				AppConfig.setUserChilds(context, user.getChilds());
				// The chat client is logged in with the same account before the home screen opens.
				EMClient.getInstance().login(user.getUserAccount());

				startActivity(new Intent(context, IndexActivity.class));
				// Finishing removes the login screen, so Back from IndexActivity does not return
				// to it.
				finish();
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	public void register(View view) {
		startActivity(new Intent(context, RegisterActivity.class));
	}

	public void forgetPwd(View view) {
		startActivity(new Intent(context, PwdCheckLocalActivity.class));
	}

}
