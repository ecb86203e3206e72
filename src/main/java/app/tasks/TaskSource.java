/*
 * Completes its own Task; only the first setResult or setException takes effect, and later calls
 * are ignored.
 */
package app.tasks;

/**
 * The producer side of a Task: sets its result or its exception.
 */
public class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
