/*
 * Maps a finished Task to a value so that further work can be chained on it.
 */
package app.tasks;

/**
 * Turns a completed Task into a value.
 */
public interface Continuation {
    Object then(Task task);
}
