/*
 * A strategy interface that returns one string value from a Context.
 */
package app.info;

import android.content.Context;

/** Reads one platform value from a context. */
public interface ValueExtractor {
    String extract(Context context);
}
