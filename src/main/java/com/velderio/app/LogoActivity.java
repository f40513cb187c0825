/*
 * Sends the user to the main screen when a user is stored, and to the login screen otherwise.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chatuidemo.ui.LoginActivity;
import com.velderio.config.AppConfig;

/**
 * 标志页：已登录时打开主页，否则打开登录页。
 */
public class LogoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);

		// getUser returns null when no user JSON has been saved.
		if (AppConfig.getUser(this) != null) {
			startActivity(new Intent(this, IndexActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing removes this screen from the back stack, so Back does not return to it.
		finish();
	}
}
