// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Carries a failed version check to the main thread; the callback has no failure method here. */
final class i implements Runnable {
    private final VersionCheckCallback callback;
    private final Exception error;

    i(c holder, VersionCheckCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
