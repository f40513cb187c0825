// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

import android.content.Context;

/** Version-check payload. */
final class aq {
    private String value;

    aq(Context context) {
    }

    void a(String v) {
        if (v != null) {
            value = v;
        }
    }

    boolean e() {
        return value != null;
    }
}
