// Stand-in for a class of the fir.im BugHD crash-report SDK (im.fir.sdk), which no registry serves.
// Only the members that c, d and f call; the BugHD server is not rebuilt, so nothing is sent.
package im.fir.sdk;

/** Sends the install info. */
final class e implements Runnable {
    private final ab request;

    e(c holder, ab request) {
        this.request = request;
    }

    @Override
    public void run() {
        c.b(request);
    }
}
