/*
 * Runs callables on a scope's executor and immediately returns a CompletableFuture, which the
 * submitted task completes later.
 */
package coroutines;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * Runs calls asynchronously: a scope over a dispatcher, and async calls in it.
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static Scope createScope(Executor dispatcher) {
        return new Scope(dispatcher);
    }

    /** Runs the call on the scope's dispatcher; the deferred result gets its value or failure. */
    public static CompletableFuture<Object> async(Scope scope, Callable<Object> call) {
        CompletableFuture<Object> deferred = new CompletableFuture<>();
        scope.dispatcher.execute(() -> {
            try {
                deferred.complete(call.call());
            } catch (Throwable error) {
                // Catching Throwable sends errors, not only exceptions, into the future instead of
                // letting them escape on the executor thread; a null result completes the future
                // normally with null.
                deferred.completeExceptionally(error);
            }
        });
        return deferred;
    }
}
