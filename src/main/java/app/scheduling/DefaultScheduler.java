/*
 * Moves event scheduling onto an executor: schedule only builds a task from this scheduler, the
 * context and the event with kind 2 and queues it, so storing the event happens off the caller's
 * path. The guard is the store that the later step writes through; PendingAction's kind 2 casts it
 * to EventStore, so it must be one. registry maps backend names to backends, and logger is shared
 * by all instances.
 */
package app.scheduling;

import app.backend.Backend;
import app.compat.DeferredTask;
import app.sync.Guard;
import app.transport.Event;
import app.transport.TransportContext;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events: on its executor, looks up the backend and persists the decorated event. */
public final class DefaultScheduler {
    public static final Logger logger = Logger.getLogger(DefaultScheduler.class.getName());
    public final Executor executor;
    public final Map<String, Backend> registry;
    public final Guard guard;

    /**
     * The three collaborators are stored as given, with no null checks, so a null executor fails
     * only when schedule is called.
     */
    public DefaultScheduler(Executor executor, Map<String, Backend> registry, Guard guard) {
        this.executor = executor;
        this.registry = registry;
        this.guard = guard;
    }

    public void schedule(TransportContext context, Event event) {
        // The 5-argument constructor stores its second argument in third: scheduler, null,
        // context, event land in first, second, third, fourth as the default kind reads them.
        executor.execute(new DeferredTask(this, context, null, event, 2));
    }
}
