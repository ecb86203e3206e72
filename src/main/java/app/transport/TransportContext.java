/*
 * Identifies where an event goes. EventStore matches on all three fields, so contexts with equal
 * values share one stored row, even though this class defines no equals.
 */
package app.transport;

import app.builder.ContextBuilder;
import app.priority.Priorities;

/** Where events go: a backend name, a priority and optional opaque extras. */
public final class TransportContext {
    public final String backendName;
    public final Priorities priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priorities priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
