// Stand-in for androidx.fragment.app.FragmentManager as its back-pressed callback holds it: only
// its back stack and the back press (handleOnBackPressed()) that pops it.
package androidx.fragment.app;

import java.util.ArrayDeque;

/**
 * A fragment back stack; handleOnBackPressed() handles a back press by popping the top entry, if
 * any.
 */
public final class FragmentManager {
    public final ArrayDeque<Object> backStack = new ArrayDeque<>();

    public void handleOnBackPressed() {
        this.backStack.pollLast();
    }
}
