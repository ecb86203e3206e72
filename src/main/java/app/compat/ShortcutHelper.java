/*
 * Builds a dynamic site-settings shortcut in steps. newSiteSettingsShortcut fixes its id, the
 * label helpers return the same builder for chaining, and addShortcuts publishes the finished
 * ShortcutInfo objects. setContentMimeTypes works separately, replacing the MIME types an editor
 * advertises.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder newSiteSettingsShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "android.support.customtabs.action.SITE_SETTINGS_SHORTCUT");
    }

    public static ShortcutInfo.Builder withSiteSettingsShortLabel(ShortcutInfo.Builder b) {
        return b.setShortLabel("Site Settings");
    }

    public static void setContentMimeTypes(EditorInfo info, String[] types) {
        info.contentMimeTypes = types;
    }

    public static ShortcutInfo.Builder withSiteSettingsLongLabel(ShortcutInfo.Builder b) {
        return b.setLongLabel("Manage website notifications, permissions, etc.");
    }

    public static void addShortcuts(ShortcutManager sm, List<ShortcutInfo> shortcuts) {
        // The list is added to the app's existing dynamic shortcuts.
        sm.addDynamicShortcuts(shortcuts);
    }
}
