// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Error-list payload. */
final class y {
    y(k key) {
    }

    void a(l env) {
    }

    void a(a app) {
    }
}
