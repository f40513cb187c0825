// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** The data could not be sent. */
final class w extends Exception {
    w() {
        super("BugHD server not reachable");
    }
}
