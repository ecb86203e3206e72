/*
 * A two-outcome callback for emoji font loading: success or failure.
 */
package app.emoji;

/** Told the outcome of loading the emoji font: the loaded font, or why it failed. */
public interface LoadCallback {
    void onLoaded(Object font);

    void onFailed(Throwable error);
}
