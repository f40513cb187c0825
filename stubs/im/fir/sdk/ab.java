// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Posts install info; there is no BugHD server here, so sending fails. */
final class ab implements ak {
    ab(k key) {
    }

    void a(aa payload) {
    }

    @Override
    public String a() throws w, v {
        throw new w();
    }
}
