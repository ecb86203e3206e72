/*
 * Provides two precondition guards for session work: one rejects calls made on the main looper,
 * the other rejects calls made before initialized is set.
 */
package analytics;

import android.os.Looper;

import base.Component;

/** Tracks analytics sessions for its host; works only on a worker thread once initialised. */
public class SessionTracker extends Component {
    public boolean initialized;

    public SessionTracker(AnalyticsHost host) {
        super(host);
    }

    public void checkOnWorker() {
        // Also passes on threads with no looper, since myLooper then returns null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
