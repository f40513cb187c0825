package im.fir.sdk;

import android.util.Log;

/**
 * Sends a prepared error request. On a w failure, it hands the report to the owning client's e so
 * it is kept for a later send. Bad responses and any other exception are only logged, and the
 * report is dropped.
 */
final class d implements Runnable {
    final c holder;
    final o a;
    final n b;
    d(c holder, o request, n report) {
        this.holder = holder;
        this.a = request;
        this.b = report;
    }

    @Override
    public final void run() {
        try {
            this.a.a();
        } catch (w sendFailure) {
            Log.w("FIR", "Could not send error(s) to BugHD, saving to disk to send later");
            // Keep the report so it can be sent later
            this.holder.e.a(this.b);
        } catch (v badResponse) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception exception) {
            ah.a("Problem sending error to BugHD", exception);
        }

    }
}
