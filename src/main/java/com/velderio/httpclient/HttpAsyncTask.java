/*
 * Sends a POST through HttpRestClient on a background thread, then parses the reply on the main
 * thread. It calls onSuccess with the "result" object, or onError with a code and a message. While
 * the request runs it can show a loading dialog, and on error it can show a toast; setAlert must
 * be called before execute to turn both off.
 */
package com.velderio.httpclient;

import org.json.JSONObject;
import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velderio.app.R;

/**
 * 异步POST请求：后台调用 HttpRestClient.requestPost，结果在主线程回调。
 */
public class HttpAsyncTask extends AsyncTask<Void, Void, String> {

	public interface HttpCallBack {
		void onSuccess(NutMap result);

		void onError(int code, String error);
	}

	private Context context;
	private String url;
	private NutMap params;
	private HttpCallBack callBack;
	/**
	 * Controls both the loading dialog and the error toast.
	 */
	private boolean alert = true;
	private Dialog dialog;

	public HttpAsyncTask(Context context, String url, NutMap params, HttpCallBack callBack) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
	}

	public void setAlert(boolean alert) {
		this.alert = alert;
	}

	@Override
	protected void onPreExecute() {
		// A dialog needs an Activity window, so a non-Activity context or a finishing activity
		// gets no dialog.
		if (alert && context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog = new Dialog(context, R.style.loading_dialog);
			dialog.setContentView(R.layout.dialog_loading_layout);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		return HttpRestClient.getClient().requestPost(url, params);
	}

	@Override
	protected void onPostExecute(String json) {
		// The cast only runs when a dialog exists, and a dialog is only created when context is an
		// Activity.
		if (dialog != null && dialog.isShowing() && !((Activity) context).isFinishing()) {
			dialog.dismiss();
		}
		if (json == null) {
			error(-1, "网络连接失败");
			return;
		}
		// A reply of exactly three digits is taken as an HTTP status: "500" gives code 500 and the
		// message "服务器错误(500)".
		if (json.matches("\\d{3}")) {
			error(Integer.parseInt(json), "服务器错误(" + json + ")");
			return;
		}
		RequestStatus status = new RequestStatus(json);
		if (!status.isSuccess()) {
			error(status.getCode(), status.getTitle() == null ? "请求失败" : status.getTitle());
			return;
		}
		// A missing result, or one that is not a JSON object (for example an array), gives
		// onSuccess an empty map.
		Object result = status.getJSONObject().opt("result");
		NutMap map = result instanceof JSONObject
				? Json.fromJson(NutMap.class, result.toString()) : new NutMap();
		if (callBack != null) {
			callBack.onSuccess(map);
		}
	}

	/**
	 * The toast comes first and the callback second, and each is skipped on its own condition.
	 */
	private void error(int code, String message) {
		if (alert) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
		if (callBack != null) {
			callBack.onError(code, message);
		}
	}
}
