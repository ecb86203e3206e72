// Stand-in for androidx.fragment.app.FragmentManager as the shrunk r_2 callback holds it: only its
// back stack and the back press (I()) that pops it.
package androidx.fragment.app;

import java.util.ArrayDeque;

/**
 * A fragment back stack; I() handles a back press by popping the top entry, if any.
 */
public final class FragmentManager {
    public final ArrayDeque<Object> backStack = new ArrayDeque<>();

    public void I() {
        this.backStack.pollLast();
    }
}
