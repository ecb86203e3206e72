/*
 * Converts a CompletableFuture into a ListenableResult that is returned at once and completed
 * later from the deferred's completion callback.
 */
package adapters;

import futures.ListenableResult;

import java.util.concurrent.CompletableFuture;

/**
 * Turns a deferred result into a ListenableResult.
 */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** The result completes with the deferred's value or its failure. */
    public static ListenableResult toFuture(CompletableFuture<Object> deferred) {
        ListenableResult result = new ListenableResult();
        deferred.whenComplete((value, error) -> {
            // A non-null error decides failure, so a null value still completes the result
            // normally.
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                result.complete(value);
            }
        });
        return result;
    }
}
