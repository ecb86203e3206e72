/*
 * Exposes the JVM-wide common ForkJoinPool as the default executor; it is shared rather than
 * owned, so nothing here shuts it down.
 */
package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * The executors calls run on; DEFAULT is the shared pool for background work.
 */
public final class DispatcherProvider {
    public static final Executor DEFAULT = ForkJoinPool.commonPool();

    private DispatcherProvider() {
    }
}
