// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** One error report. */
final class n {
    final Throwable error;
    private al callback;

    n(k key, Throwable error) {
        this.error = error;
    }

    void a(al callback) {
        this.callback = callback;
    }

    void a() {
    }

    void a(l env) {
    }

    void a(a app) {
    }

    void a(m extra) {
    }
}
