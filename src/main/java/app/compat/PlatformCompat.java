/*
 * Gathers stateless static wrappers, each forwarding its arguments to one Android framework call:
 * permission checks and requests, system-service lookups, StaticLayout.Builder setup,
 * LayerDrawable layer placement and one StrictMode detector. The StaticLayout setters act on a
 * builder, such as the one obtainStaticLayoutBuilder returns, and change it in place. Callers then
 * finish that builder themselves.
 */
package app.compat;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.os.UserManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.view.Gravity;

import com.ixveza.shop.MyFirebaseMessagingService;
import com.ixveza.shop.MyLauncherActivity;

public abstract class PlatformCompat {
    public static int checkDeviceStatsPermission(Context ctx) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling context.
        return ctx.checkSelfPermission(Manifest.permission.UPDATE_DEVICE_STATS);
    }

    public static int checkNotificationPermission(MyLauncherActivity activity) {
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint, int width) {
        // The layout covers the characters from index 0 up to end, exclusive, wrapped to width
        // pixels.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static Object getUserManager(Context ctx) {
        // The service is returned as Object, so callers must cast it to UserManager.
        return ctx.getSystemService(UserManager.class);
    }

    public static Object getServiceNotificationManager(MyFirebaseMessagingService svc) {
        return svc.getSystemService(NotificationManager.class);
    }

    public static void centerLayer(LayerDrawable layers) {
        // Index 1 is the second layer, so only that layer is centered and the first keeps its
        // gravity.
        layers.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerSize(LayerDrawable layers, int width, int height) {
        // Only layer 1 is resized; for example, 48 and 48 give it a fixed 48 by 48 pixel box.
        layers.setLayerSize(1, width, height);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder policy) {
        policy.detectResourceMismatches();
    }

    public static void setLayoutAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setLayoutTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic dir) {
        builder.setTextDirection(dir);
    }

    public static void setLayoutIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void requestNotificationPermissions(MyLauncherActivity activity, String[] perms) {
        // onRequestPermissionsResult receives 1001 as its request code, so the result handler must
        // compare against this value.
        activity.requestPermissions(perms, 1001);
    }

    public static boolean shouldShowNotificationRationale(MyLauncherActivity activity) {
        // True when the user has denied the permission before and the platform suggests explaining
        // why before asking again.
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static Object getNotificationManager(Context ctx) {
        return ctx.getSystemService(NotificationManager.class);
    }
}
