/*
 * Sets up a BugHD reporting client from an application context and a general key, and reads the
 * key from the manifest meta-data when none is given. Construction builds helpers that share one
 * key holder. It then hands b.a tasks that post install data and error data, and a version check
 * task only when the check sender allows it. Throwables passed to the public a methods are wrapped
 * in an n report, given the same helpers and handed to b.a inside a d runnable. Version check
 * results and errors reach the callback on the main looper.
 */
package im.fir.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class c {
    private final Context a;
    final k keyHolder;
    final a c;
    private final l d;
    final p e;
    /**
     * With no key given, the meta-data lookup runs, and local becomes true through the chained
     * overloads.
     */
    c(Context context) {
        this(context, null);
    }

    c(Context context, String key) {
        this(context, key, true);
    }

    /**
     * Only the application context is kept. A null or empty key triggers the meta-data lookup, and
     * if that also yields null, construction fails with a NullPointerException.
     */
    c(Context context, String key, boolean local) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        } else {
            this.a = context.getApplicationContext();
            if (TextUtils.isEmpty(key)) {
                // Fall back to the general key declared in the manifest meta-data
                try {
                    // Any failure here, such as a missing package or a null metaData bundle, is
                    // only printed, so key stays null and the check below throws.
                    ApplicationInfo appInfo = this.a.getPackageManager().getApplicationInfo(this.a.getPackageName(), PackageManager.GET_META_DATA);
                    key = appInfo.metaData.getString("BUG_HD_SDK_GENERAL_KEY");
                } catch (Exception metaDataError) {
                    metaDataError.printStackTrace();
                }
            }

            if (key == null) {
                throw new NullPointerException("You must provide a BugHD General key");
            } else {
                // This one key holder is passed to every sender, poster and report built below,
                // and it also stores the g callback used by a() and a(t).
                this.keyHolder = new k(key);
                this.c = new a(this.a, this.keyHolder);
                this.d = new l(this.a);
                this.e = new p(this.keyHolder, this.a);
                if (local) {
                    r.a(this);
                }

                this.e.a();
                // The install and error senders each get the same d and c helpers before being
                // wrapped in their posters, so both carry the same attached data.
                aa installSender = new aa(this.a, this.keyHolder);
                installSender.a(this.d);
                installSender.a(this.c);
                ab installPoster = new ab(this.keyHolder);
                installPoster.a(installSender);
                b.a(new e(this, installPoster));
                y errorSender = new y(this.keyHolder);
                errorSender.a(this.d);
                errorSender.a(this.c);
                z errorPoster = new z(this.keyHolder);
                errorPoster.a(errorSender);
                b.a(new g(this, errorPoster));
                aq versionCheckSender = new aq(this.a);
                versionCheckSender.a(this.keyHolder.f);
                versionCheckSender.a(this.keyHolder.e);
                // The version check poster is queued only when versionCheckSender.e() returns true.
                if (versionCheckSender.e()) {
                    ar versionCheckPoster = new ar(this.a, this.keyHolder);
                    versionCheckPoster.a(versionCheckSender);
                    b.a(new h(this, versionCheckPoster));
                }

            }
        }
    }

    /**
     * Gives the callback to the report before sending; the overload without a callback calls
     * error.a() instead.
     */
    public final void a(Throwable exception, al callback) {
        n error = new n(this.keyHolder, exception);
        error.a(callback);
        this.a(error);
    }

    /**
     * Attaches d, c and a new m to the report, wraps it in an o request and hands a d runnable to
     * b.a; if that runnable hits a w failure, it passes the report to e.
     */
    private void a(n error) {
        error.a(this.d);
        error.a(this.c);
        error.a(new m(this.a));
        o request = new o(this.keyHolder);
        request.a(error);
        b.a(new d(this, request, error));
    }

    /**
     * onStart runs at once on the caller's thread, and the check itself runs in the f runnable,
     * which posts its result or error to the main looper.
     */
    public final void a(String version, int versionCode, VersionCheckCallback callback) {
        callback.onStart();
        b.a(new f(this, version, versionCode, callback));
    }

    public final void a(Throwable exception) {
        n error = new n(this.keyHolder, exception);
        error.a();
        this.a(error);
    }

    /**
     * Returns the response text, or null when the send throws; w, v and every other Exception are
     * logged and never rethrown.
     */
    static String b(ak request) {
        String response = null;
        try {
            response = request.a();
        } catch (w sendFailure) {
            Log.w("FIR", "Could not send install info to BugHD, saving to disk to send later");
        } catch (v badResponse) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception exception) {
            ah.a("Problem sending error to BugHD", exception);
        }

        return response;
    }

    public final t a() {
        return this.keyHolder.g;
    }

    /**
     * The callback is stored in the shared key holder rather than on this object, so a() reads it
     * back from there.
     */
    public final void a(t callback) {
        this.keyHolder.g = callback;
    }

    /**
     * Does nothing for a null callback; otherwise the i runnable carrying the exception is posted
     * to the main looper.
     */
    private void a(Exception exception, VersionCheckCallback callback) {
        if (callback != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new i(this, callback, exception));
        }

    }
}
