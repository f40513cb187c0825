// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps error reports that could not be sent. */
final class p {
    private final List<n> kept = new ArrayList<n>();

    p(k key, Context context) {
    }

    /** Would resend kept reports; with no server they stay kept. */
    void a() {
    }

    void a(n report) {
        kept.add(report);
    }
}
