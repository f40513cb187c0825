/*
 * Settings screen where one click listener routes the three rows to the profile screen, the
 * password change screen or logout. Logout clears the stored user and children, logs the chat
 * client out and restarts at LoginActivity in a fresh task.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.velderio.app.ProfileActivity;
import com.velderio.app.R;
import com.velderio.app.UpdatePwdActivity;
import com.velderio.config.AppConfig;
import com.velderio.view.TitleBarLayout;

/**
 * 设置：个人资料、修改密码、退出登录。
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_fragment_conversation_settings);

		((TitleBarLayout) findViewById(R.id.titlebar)).setTitle("设置");
		findViewById(R.id.ll_set_me).setOnClickListener(this);
		findViewById(R.id.ll_set_pwd).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the three registered in onCreate fall through with no action.
		switch (v.getId()) {
		case R.id.ll_set_me:
			startActivity(new Intent(context, ProfileActivity.class));
			break;
		case R.id.ll_set_pwd:
			startActivity(new Intent(context, UpdatePwdActivity.class));
			break;
		case R.id.btn_logout:
			logout();
			break;
		}
	}

	private void logout() {
		// The stored user and children are cleared before the chat logout and the new login
		// screen, so anything reading AppConfig after this sees no user.
		AppConfig.setUser(context, null);
		AppConfig.setUserChilds(context, null);
		EMClient.getInstance().logout();

		// 清空任务栈，只留登录页
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
