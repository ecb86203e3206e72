/*
 * A mutable builder for TransportContext. Only backendName has a fluent setter; priority and
 * extras are set as fields and may still be null when build runs.
 */
package app.builder;

import app.priority.Priorities;
import app.transport.TransportContext;

/** Collects the parts of a TransportContext. */
public final class ContextBuilder {
    public String backendName;
    public Priorities priority;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(backendName, priority, extras);
    }
}
