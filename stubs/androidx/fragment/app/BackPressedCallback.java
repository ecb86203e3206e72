// Stand-in for androidx.fragment's back-pressed callback: it holds its fragment manager (the
// FragmentManager stand-in), whose handleOnBackPressed() callers run for a back press.
package androidx.fragment.app;

/**
 * Back-pressed callback of one fragment manager.
 */
public final class BackPressedCallback {
    public final FragmentManager fragmentManager;

    public BackPressedCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
