/*
 * Static argument checks with no instances; checkNotNull returns its argument, so a check can sit
 * inline in an assignment.
 */
package client;

/**
 * Argument checks for the client classes.
 */
public final class Asserts {
    private Asserts() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
