/*
 * Callback invoked once for each registration when a Task finishes.
 */
package app.tasks;

/**
 * Told when a Task completes, successfully or not.
 */
public interface OnCompleteListener {
    void onTaskComplete(Task task);
}
