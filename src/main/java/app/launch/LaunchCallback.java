package app.launch;

/**
 * Runs once a launch (trusted web activity or a fallback) has been started.
 */
public interface LaunchCallback extends Runnable {
}
