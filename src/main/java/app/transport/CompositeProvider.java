/*
 * A graph node that keeps the passed providers array itself rather than a copy.
 */
package app.transport;

import app.provider.Provider;

/** A provider built over the providers it is given. */
public final class CompositeProvider implements Provider {
    public final Provider[] providers;

    public CompositeProvider(Provider... providers) {
        this.providers = providers;
    }
}
