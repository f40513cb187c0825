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
    final k b_3;
    final a c;
    private final l d;
    final p e;
    c(Context context) {
        this(context, (String)null);
    }

    c(Context context, String key) {
        this(context, key, true);
    }

    c(Context context, String key, boolean local) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        } else {
            // Keeps the application context so the SDK does not hold on to an activity.
            this.a = context.getApplicationContext();
            // Only an empty or null key triggers the manifest lookup; a failed lookup is printed
            // and leaves the key null.
            if (TextUtils.isEmpty(key)) {
                // Fall back to the general key declared in the manifest meta-data
                try {
                    ApplicationInfo appInfo = this.a.getPackageManager().getApplicationInfo(this.a.getPackageName(), PackageManager.GET_META_DATA);
                    key = appInfo.metaData.getString("BUG_HD_SDK_GENERAL_KEY");
                } catch (Exception metaDataError) {
                    metaDataError.printStackTrace();
                }
            }

            // An empty but non-null key from the manifest passes this check.
            if (key == null) {
                throw new NullPointerException("You must provide a BugHD General key");
            } else {
                this.b_3 = new k(key);
                this.c = new a(this.a, this.b_3);
                this.d = new l(this.a);
                this.e = new p(this.b_3, this.a);
                // Only when local is true is this instance handed to r.a.
                if (local) {
                    r.a(this);
                }

                // Runs before any sender is queued, which all share the same key holder.
                this.e.a();
                aa installSender = new aa(this.a, this.b_3);
                installSender.a(this.d);
                installSender.a(this.c);
                ab installPoster = new ab(this.b_3);
                installPoster.a(installSender);
                b.a(new e(this, installPoster));
                y errorSender = new y(this.b_3);
                errorSender.a(this.d);
                errorSender.a(this.c);
                z errorPoster = new z(this.b_3);
                errorPoster.a(errorSender);
                b.a(new g(this, errorPoster));
                aq versionCheckSende = new aq(this.a);
                versionCheckSende.a(this.b_3.f);
                versionCheckSende.a(this.b_3.e);
                // The version check poster is queued only when versionCheckSende.e() returns true.
                if (versionCheckSende.e()) {
                    ar versionCheckPoster = new ar(this.a, this.b_3);
                    versionCheckPoster.a(versionCheckSende);
                    b.a(new h(this, versionCheckPoster));
                }

            }
        }
    }

    /**
     * Attaches the callback before queuing; the one-argument overload calls error.a() instead.
     */
    public final void a(Throwable exception, al callback) {
        n error = new n(this.b_3, exception);
        error.a(callback);
        this.a(error);
    }

    private void a(n error) {
        error.a(this.d);
        error.a(this.c);
        error.a(new m(this.a));
        o request = new o(this.b_3);
        request.a(error);
        b.a(new d(this, request, error));
    }

    public final void a(String version, int versionCode, VersionCheckCallback callback) {
        // onStart runs on the calling thread, before the background check is queued.
        callback.onStart();
        b.a(new f(this, version, versionCode, callback));
    }

    public final void a(Throwable exception) {
        n error = new n(this.b_3, exception);
        error.a();
        this.a(error);
    }

    /**
     * Returns null on every failure, so callers cannot tell which kind occurred.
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
        return this.b_3.g;
    }

    public final void a(t callback) {
        this.b_3.g = callback;
    }

    /**
     * A null callback means the failure is dropped silently; otherwise it is delivered on the main
     * thread.
     */
    private void a(Exception exception, VersionCheckCallback callback) {
        if (callback != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new i(this, callback, exception));
        }

    }
}
