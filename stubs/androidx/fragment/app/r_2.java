// Stand-in for the shrunk androidx.fragment back-pressed callback: it holds its fragment manager
// (the FragmentManager stand-in) in field i, whose I() callers run for a back press.
package androidx.fragment.app;

/**
 * Back-pressed callback of one fragment manager.
 */
public final class r_2 {
    public final FragmentManager i;

    public r_2(FragmentManager i) {
        this.i = i;
    }
}
