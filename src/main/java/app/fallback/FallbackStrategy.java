package app.fallback;

/**
 * Marker for what a launch falls back to when no trusted web activity session can be had.
 */
public interface FallbackStrategy {
}
