/*
 * A component-graph node carrying the context holder that scheduling runs over; the no-argument
 * constructor leaves holder null.
 */
package app.scheduling;

import app.context.ContextHolder;
import app.provider.Provider;

/** Provides scheduling, over the context holder or (no-arg) the default. */
public final class SchedulingProvider implements Provider {
    public final ContextHolder holder;

    public SchedulingProvider(ContextHolder holder) {
        this.holder = holder;
    }

    public SchedulingProvider() {
        this.holder = null;
    }
}
