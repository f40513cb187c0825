/*
 * First step of password recovery. It shows a random four-letter code and checks the user's typed
 * copy case-insensitively. Only on a match does it ask api/sms/sendVFCCode.do to send an SMS code
 * to the entered phone. On success it opens PwdCheckCodeActivity with the phone under the "pwd"
 * extra and finishes.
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

import java.util.HashSet;
import java.util.Random;

import org.nutz.lang.util.NutMap;

/**
 * 忘记密码第一步，生成验证码，判断验证码是否正确
 *
 */
public class PwdCheckLocalActivity extends BaseActivity {

	private EditText telEditText;
	private EditText codeEditText;
	private TextView codeTextView;
	private String chars[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_local);

		codeTextView = (TextView) findViewById(R.id.tv_code);
		telEditText = (EditText) findViewById(R.id.password);
		codeEditText = (EditText) findViewById(R.id.code);

		refreshCode();
		findViewById(R.id.tv_code_get).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshCode();
			}
		});
	}

	/** 从A-Z中随机生成4个不重复的字母作为验证码 */
	private void refreshCode() {
		// Indexes are drawn from 0-25 and repeats are rejected, so the loop ends with four
		// distinct letters. For example, draws 16, 3, 16, 23, 12 give "QDXM".
		HashSet<Integer> hashSet = new HashSet<Integer>();
		Random random = new Random();
		StringBuilder builder = new StringBuilder();
		while (hashSet.size() < 4) {
			int randomInt = random.nextInt(26);
			if (!hashSet.contains(randomInt)) {
				hashSet.add(randomInt);
				builder.append(chars[randomInt]);
			}
		}
		codeTextView.setText(builder.toString());
	}

	public void register(View view) {

		String tel = telEditText.getText().toString().trim();
		String code = codeEditText.getText().toString().trim();
		// The phone is only checked for emptiness; its format is left to the server.
		if (StringUtil.isEmpty(tel)) {
			show("请输入手机号码");
		} else if (StringUtil.isEmpty(code)) {
			show("请输入验证码");
		} else if (code.toUpperCase().equals(codeTextView.getText().toString().toUpperCase())) {
			sendVFCCode(tel);
		} else {
			show("验证码不正确");
		}
	}

	private void sendVFCCode(final String tel) {
		NutMap params = new NutMap();
		params.put("phone", tel);
		params.put("smsTemplateCode", "REPWD");
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/sms/sendVFCCode.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						Intent intent = new Intent(context, PwdCheckCodeActivity.class);
						// The key "pwd" carries the phone number, and PwdCheckCodeActivity reads
						// it under that name.
						intent.putExtra("pwd", tel);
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
}
