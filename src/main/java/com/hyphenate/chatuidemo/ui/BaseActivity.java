/*
 * Base screen for the app's activities, giving subclasses a short toast helper, keyboard hiding, a
 * verification-code resend request and a back handler for layout clicks. The context field lets
 * anonymous callbacks in subclasses refer to the activity, as LoginActivity and RegisterActivity
 * do when building requests and intents.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velderio.httpclient.HttpAsyncTask;

import org.nutz.lang.util.NutMap;

/**
 * 应用页面的基类。
 */
public class BaseActivity extends FragmentActivity {

	/** 页面自身；子类可能在 super.onCreate 之前就用到 */
	protected Context context = this;

	public void show(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected void hideSoftKeyboard() {
		// The keyboard is hidden only when the window's soft input mode is not already hidden and
		// some view holds focus, because the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** 让服务器按短信模板 smsTemplateCode 给 tel 重发验证码；失败时提示错误信息 */
	protected void resendVFCCode(String tel, String smsTemplateCode) {
		NutMap params = new NutMap();
		params.put("phone", tel);
		params.put("smsTemplateCode", smsTemplateCode);
		// Same endpoint and parameter names as RegisterActivity.sendVFCCode; success shows
		// nothing, so only an error reaches the user.
		new HttpAsyncTask(context, "api/sms/sendVFCCode.do", params, new HttpAsyncTask.HttpCallBack() {

			@Override
			public void onSuccess(NutMap result) {
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		}).execute();
	}

	/**
	 * Public with a single View parameter so a layout can bind it through an onClick attribute.
	 */
	public void back(View view) {
		finish();
	}
}
