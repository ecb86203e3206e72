/*
 * Adapts CompletableFuture to listener-plus-executor callbacks: the listener runs on its executor
 * after success or failure alike and ignores both the value and the error.
 */
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future whose listeners run, on their executor, once it completes.
 */
public class ListenableResult extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
