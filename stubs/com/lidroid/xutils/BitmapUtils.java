// Stands in for xUtils' bitmap loader (com.lidroid.xutils), which is not served as a Maven artifact.
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 在后台线程用 HttpURLConnection 下载并解码图片，回到主线程显示或回调；解码后的图片放在一个小的内存缓存里。
 */
public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /** 内存缓存，按字节计，最多 8MB */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** 每个控件最后一次要显示的地址，列表行被复用时只显示最后一次的图片 */
    private static final Map<View, String> PENDING = new WeakHashMap<View, String>();

    /**
     * The context is ignored because this stub keeps only the memory cache, while xUtils uses the
     * context to find its disk cache folder.
     */
    public BitmapUtils(Context context) {
    }

    /** 把图片显示到 ImageView 上 */
    public <T extends View> void display(T container, String uri) {
        display(container, uri, new BitmapLoadCallBack<T>() {
            @Override
            public void onLoadCompleted(T container, String uri, Bitmap bitmap,
                    BitmapDisplayConfig config, BitmapLoadFrom from) {
                if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(T container, String uri, Drawable drawable) {
            }
        });
    }

    public <T extends View> void display(final T container, final String uri,
            final BitmapLoadCallBack<T> callBack) {
        Bitmap cached = CACHE.get(uri);
        if (cached != null) {
            synchronized (PENDING) {
                PENDING.remove(container);
            }
            callBack.onLoadCompleted(container, uri, cached, new BitmapDisplayConfig(),
                    BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        synchronized (PENDING) {
            PENDING.put(container, uri);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null) {
                    CACHE.put(uri, bitmap);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (!uri.equals(PENDING.get(container))) {
                                return;
                            }
                            PENDING.remove(container);
                        }
                        if (bitmap != null) {
                            callBack.onLoadCompleted(container, uri, bitmap,
                                    new BitmapDisplayConfig(), BitmapLoadFrom.URI);
                        } else {
                            callBack.onLoadFailed(container, uri, null);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri) {
        HttpURLConnection conn = null;
        try {
            // Only what java.net.URL can open is loaded here. xUtils also reads local file paths
            // and "assets/" URIs, but here such a path throws, load returns null and the caller
            // gets onLoadFailed.
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
