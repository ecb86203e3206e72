/*
 * Null guards that return their argument, so a check can be inlined in an assignment or a call.
 */
package app.checks;

/** Argument checks: each returns its argument, or throws NullPointerException when it is null. */
public final class Checks {
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The message becomes the exception's detail text.
     */
    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
