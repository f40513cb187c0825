// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

import android.content.Context;

/** App info: the package name of the app that reports. */
final class a {
    private final String packageName;

    a(Context context, k key) {
        this.packageName = context.getPackageName();
    }

    String a() {
        return packageName;
    }
}
