/*
 * Wraps two package-manager queries: whether this app is running as an instant app, and which
 * system-installed content provider should supply the emoji font.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.platform.PlatformSupport;

/** Context helpers: instant-app check and the emoji font configuration. */
public final class ContextUtils {
    /** True only where instant apps exist and the package manager says this app is one. */
    public static boolean isInstantApp(Context context) {
        // The short-circuit keeps isInstantApp, which was added in API 26, from being called on
        // older platforms.
        return PlatformSupport.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }

    /**
     * The config over the first system app's content provider that answers
     * androidx.content.action.LOAD_EMOJI_FONT, or null when there is none.
     */
    public static androidx.emoji2.text.FontRequestEmojiCompatConfig createFontConfig(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Providers are checked in the order the package manager returns them; flags 0 asks for no
        // extra filtering, and an empty list ends in null.
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            // Only system apps qualify, so a provider from a user-installed app is skipped even
            // when it is listed first.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                Uri uri = Uri.parse("content://" + provider.authority);
                return new androidx.emoji2.text.FontRequestEmojiCompatConfig(new androidx.emoji2.text.FontRequestMetadataLoader(context, uri));
            }
        }
        return null;
    }
}
