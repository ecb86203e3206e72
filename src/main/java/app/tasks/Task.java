/*
 * Holds a one-shot outcome guarded by the task's own monitor: complete, result and exception are
 * set together exactly once, and listeners registered before that are queued. TaskSource, in the
 * same package, drives completion, while consumers read isSuccessful or getException and register
 * listeners.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of work that finishes later. Listeners run once it completes, at once when it
 * already has. A TaskSource completes it.
 */
public class Task {
    boolean complete;
    Object result;
    Exception exception;
    final List<OnCompleteListener> listeners = new ArrayList<>();

    /**
     * False both while the task is pending and after a failure; a null result still counts as
     * success.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            // Checking and queuing under the same lock means a listener is either queued before
            // completion or run directly after it, and is never lost.
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Runs on the registering thread outside the lock, so the listener can call back into this
        // task without deadlocking.
        listener.onTaskComplete(this);
        return this;
    }

    public Task addListener(OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    /** Completes the task once (later calls are ignored) and runs the waiting listeners. */
    void complete(Object value, Exception error) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = error;
            // Copying and then clearing under the lock lets the listeners run outside it and drops
            // them after their single call.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            listener.onTaskComplete(this);
        }
    }
}
