/*
 * Lists the browser packages that can host the launch and checks whether one of them is installed
 * at or above a minimum version code.
 */
package browser;

import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * The Chrome channels, and their installed versions.
 */
public final class KnownBrowsers {
    public static final List<String> packages = Arrays.asList("com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary", "com.google.android.apps.chrome");

    /**
     * False when the package is not installed.
     */
    public static boolean hasVersionAtLeast(PackageManager packageManager, String packageName, int version) {
        try {
            // versionCode is the legacy int code, and flags 0 asks for no extra package data; an
            // uninstalled package counts as below any version.
            return packageManager.getPackageInfo(packageName, 0).versionCode >= version;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
