package im.fir.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a version check request built from the client's key holder, the value from c.a(), and the
 * given version name and code, then posts the outcome to the callback on the main looper.
 */
final class f implements Runnable {
    final c d;
    final String a;
    final int b;
    final VersionCheckCallback callback;
    f(c holder, String version, int versionCode, VersionCheckCallback callback) {
        this.d = holder;
        this.a = version;
        this.b = versionCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            as request = new as(this.d.keyHolder, this.d.c.a(), this.a, this.b);
            // The response from request.b() goes through u.a, and when that gives null, nothing is
            // posted, so the callback gets neither a version nor an error.
            String version = u.a(request.b());
            if(version != null && callback != null) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new j(this.d, callback, version));
            }
        } catch (w sendFailure) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new i(this.d, callback, sendFailure));
            }
        } catch (v badResponse) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new i(this.d, callback, badResponse));
            }
        } catch (Exception exception) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new i(this.d, callback, exception));
            }
        }

    }
}
