package com.velderio.config;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.velderio.httpclient.HttpRestClient;

/**
 * 网络图片加载：服务器返回的相对路径拼上服务器地址后加载。
 */
public class ImageLoader {

	private static ImageLoader instance;

	private BitmapUtils bitmapUtils;

	/**
	 * Created lazily on first use; synchronized so concurrent first calls share one instance.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public synchronized BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			// The application context is used, so the long-lived BitmapUtils holds no activity.
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}

	public void display(Context context, ImageView imageView, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// A relative path such as "img/a.jpg" becomes HostName + "img/a.jpg"; absolute URLs pass
		// through unchanged.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = HttpRestClient.HostName + url;
		}
		getBitmapUtils(context).display(imageView, url);
	}
}
