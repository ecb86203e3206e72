/*
 * Appends two strings to a caller's StringBuilder and returns its whole content, including
 * anything it held before; the builder stays changed.
 */
package textutil;

/** StringBuilder shortcuts. */
public final class BuilderUtils {

    /** Appends value and suffix and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
