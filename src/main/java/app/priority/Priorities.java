/*
 * Maps event priorities to and from their stored integer form, which is each constant's position.
 */
package app.priority;

/** Event priorities; the stored value of each is its ordinal. */
public enum Priorities {
    DEFAULT, VERY_LOW, HIGHEST;

    public static Priorities fromValue(int value) {
        // Indexes the constants directly, so 2 gives HIGHEST, and a negative value or 3 throws
        // ArrayIndexOutOfBoundsException.
        return values()[value];
    }
}
