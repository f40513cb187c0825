// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Asks for the latest version; there is no BugHD server here, so asking fails. */
final class as {
    as(k key, String app, String version, int versionCode) {
    }

    String b() throws w, v {
        throw new w();
    }
}
