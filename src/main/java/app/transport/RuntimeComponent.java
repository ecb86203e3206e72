/*
 * Mutable holder for the graph's nodes; every field starts null and stays null until it is
 * assigned.
 */
package app.transport;

import app.backend.ContextProvider;
import app.context.ContextHolder;
import app.provider.Provider;

/** The transport runtime's component graph, filled in by EmojiInitializer.buildComponent. */
public final class RuntimeComponent {
    public Provider rootProvider;
    public ContextHolder contextHolder;
    public Provider registryProvider;
    public ContextProvider contextProvider;
    public Provider sharedProvider;
    public Provider mainProvider;
}
