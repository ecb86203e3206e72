/*
 * Holds mutable session fields in simple value boxes and decides expiry from the time since the
 * last activity.
 */
package analytics;

/** The stored session state. A session expires after 30 minutes without activity. */
public class SessionPrefs {
    /** One stored value. */
    public static final class Value<T> {
        private T value;

        Value(T value) {
            this.value = value;
        }

        public void set(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }

    public final Value<Long> lastActivity = new Value<>(0L);
    public final Value<Long> sessionId = new Value<>(0L);
    public final Value<Boolean> pendingSessionStart = new Value<>(false);
    public final Value<String> referrer = new Value<>(null);

    public boolean isSessionExpired(long now) {
        // Times are in milliseconds. With lastActivity 0 and now 1,800,001, the gap exceeds
        // 1,800,000, so the session has expired; a gap of exactly 30 minutes has not.
        return now - lastActivity.get() > 30 * 60 * 1000L;
    }
}
