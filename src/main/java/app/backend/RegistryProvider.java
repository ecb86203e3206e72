/*
 * An immutable pair of a ContextHolder and a ContextProvider, stored as given without null checks.
 * It has no behaviour of its own.
 */
package app.backend;

import app.context.ContextHolder;
import app.provider.Provider;

/** Provides the backend registry over the context holder and a context provider. */
public final class RegistryProvider implements Provider {
    public final ContextHolder holder;
    public final ContextProvider contextProvider;

    public RegistryProvider(ContextHolder holder, ContextProvider contextProvider) {
        this.holder = holder;
        this.contextProvider = contextProvider;
    }
}
