/*
 * An immutable pair of a ContextHolder and an int mode. Neither is checked, so any mode value is
 * accepted.
 */
package app.backend;

import app.context.ContextHolder;
import app.provider.Provider;

/** Provides over the context holder; mode 0 for the registry, 1 for the store. */
public final class ContextProvider implements Provider {
    public final ContextHolder holder;
    public final int mode;

    public ContextProvider(ContextHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }
}
