/*
 * Starts password recovery by phone. register reads and trims the typed number and refuses an
 * empty one, then sendVFCCode posts it with the REPWD template to the SMS endpoint. On success it
 * opens PwdCheckCodeActivity with the number and the returned code as extras, then closes itself.
 * On failure it shows the server's error text and stays open so the user can retry.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velderio.httpclient.HttpAsyncTask;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import org.nutz.lang.util.NutMap;

public class PwdPhoneActivity extends BaseActivity{

	private EditText phoneEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_phone);

		// The phone number is read from the view whose id is password in this layout.
		phoneEditText = (EditText) findViewById(R.id.password);

	}

	public void register(View view) {
		final String tel = phoneEditText.getText().toString().trim();

		if (StringUtil.isEmpty(tel)) {
			show("请输入手机号码");
			return;
		}

		sendVFCCode(tel);
	}

	private void sendVFCCode(final String tel) {

		NutMap params = new NutMap();
		params.put("phone", tel);
		params.put("smsTemplateCode", "REPWD");

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/sms/sendVFCCode.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {

				String code = result.getString("code");

				Intent intent = new Intent(context, PwdCheckCodeActivity.class);
				// The phone number is stored under the key pwd, not tel.
				intent.putExtra("pwd", tel);
				intent.putExtra("code", code);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so leaving the next screen
				// does not return here.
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
