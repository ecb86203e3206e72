/*
 * One node of the transport component graph, keeping the given providers array itself rather than
 * a copy.
 */
package app.scheduling;

import app.provider.Provider;

/** Builds schedulers from the providers it is given. */
public final class SchedulerFactory implements Provider {
    public final Provider[] providers;

    public SchedulerFactory(Provider... providers) {
        this.providers = providers;
    }
}
