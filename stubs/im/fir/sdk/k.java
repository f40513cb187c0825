// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Key holder: the general key, the two values the version check reads, and the callback. */
final class k {
    final String e;
    final String f;
    t g;

    k(String key) {
        this.e = key;
        this.f = null;
    }
}
