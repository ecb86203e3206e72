/*
 * Reports from the running SDK level whether the instant-app platform API may be called.
 */
package app.platform;

import android.os.Build;

/** Platform feature checks by API level. */
public final class PlatformSupport {
    /** Instant apps exist from API 26 (Android O) on. */
    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
