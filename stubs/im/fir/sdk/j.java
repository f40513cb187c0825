// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Carries a found version to the main thread; the callback has no success method here. */
final class j implements Runnable {
    private final VersionCheckCallback callback;
    private final String version;

    j(c holder, VersionCheckCallback callback, String version) {
        this.callback = callback;
        this.version = version;
    }

    @Override
    public void run() {
    }
}
