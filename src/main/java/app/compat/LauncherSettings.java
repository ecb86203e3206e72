/*
 * Reads launch configuration from the application's manifest meta-data once and keeps it in
 * immutable fields. load falls back to an empty Bundle when the package lookup fails or the
 * package has no meta-data. Every getInt then returns its default instead of failing.
 */
package app.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * The launch settings kept in the application's meta-data: the status and navigation bar colour
 * resources (white and black when unset) and a string-array resource of extra trusted origins
 * (null when unset).
 */
public final class LauncherSettings {
    public final int statusBarColor;
    public final int navigationBarColor;
    public final List<String> extraOrigins;

    private LauncherSettings(int statusBarColor, int navigationBarColor, List<String> extraOrigins) {
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.extraOrigins = extraOrigins;
    }

    public static LauncherSettings load(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
        }
        if (metaData == null) {
            metaData = new Bundle();
        }
        // The value is a resource id, and 0 means none because getInt returns 0 for a missing key.
        // For example, an id that points at a two-item string array yields a list of those two
        // strings.
        int origins = metaData.getInt("android.support.customtabs.trusted.ADDITIONAL_TRUSTED_ORIGINS", 0);
        return new LauncherSettings(
                metaData.getInt("android.support.customtabs.trusted.STATUS_BAR_COLOR", android.R.color.white),
                metaData.getInt("android.support.customtabs.trusted.NAVIGATION_BAR_COLOR", android.R.color.black),
                origins == 0 ? null : Arrays.asList(context.getResources().getStringArray(origins)));
    }
}
