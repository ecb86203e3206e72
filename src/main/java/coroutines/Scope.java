/*
 * Wraps the executor that this scope's async calls are submitted to.
 */
package coroutines;

import java.util.concurrent.Executor;

/**
 * Where asynchronous calls of a scope run.
 */
public final class Scope {
    public final Executor dispatcher;

    public Scope(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
