/*
 * Holds the shared analytics state that components reach through their host: an enabled flag,
 * session preferences, clock, log channels, event logger and an optional coordinator. The static
 * ensure methods guard against parts that were never created by throwing IllegalStateException on
 * null.
 */
package analytics;

import time.TimeSource;

/** Owns the analytics parts: preferences, clock, logger and event logger. */
public class AnalyticsHost {
    /** Told when a session has expired. */
    public interface Coordinator {
        void onSessionExpired();
    }

    public boolean enabled = true;
    public SessionPrefs prefs = new SessionPrefs();
    public TimeSource clock = new TimeSource();
    public Logger logger = new Logger();
    public EventLogger eventLogger = new EventLogger(this);
    /**
     * Null until something assigns it, and getCoordinator returns it as is.
     */
    public Coordinator coordinator;

    public boolean isEnabled() {
        return enabled;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    public static void ensurePrefs(SessionPrefs prefs) {
        ensure(prefs);
    }

    public static void ensureLogger(Logger logger) {
        ensure(logger);
    }

    public static void ensureEventLogger(EventLogger eventLogger) {
        ensure(eventLogger);
    }

    private static void ensure(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
