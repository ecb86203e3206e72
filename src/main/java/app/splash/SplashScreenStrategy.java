package app.splash;

/**
 * Marker for how a launch shows its splash screen.
 */
public interface SplashScreenStrategy {
}
