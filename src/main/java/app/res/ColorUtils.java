/*
 * Resolves a colour resource id to its ARGB int through the context, which applies the context's
 * current theme.
 */
package app.res;

import android.content.Context;

/**
 * Resolves colour resources.
 */
public final class ColorUtils {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
