/*
 * Robolectric tests for app start, notification permission handling and the main screen. App start
 * logs token and topic messages under FCM and records app_open followed by install_detected, whose
 * install_source is sideload when there is no installer. The launcher stores a preference and
 * shows a toast only for request code 1001 with a non-empty answer. MainActivity loads the shop
 * page in a JavaScript-enabled WebView with an Android bridge, and asks for notifications only
 * while that permission is missing.
 */
package com.ixveza.shop;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import app.compat.PlatformCompat;

import bridge.WebAppInterface;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** App start, the launcher's permission answer, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The single permission asked for in every request below.
     */
    static final String[] ASK = {POST_NOTIFICATIONS};

    static List<String> logs(String tag) {
        // Returns only the message texts for the tag, in log order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static void assertStartEvents(List<LogEventTask> events, String source) {
        // Only the last two events are checked, so earlier starts may leave events before them.
        int n = events.size();
        assertEquals("app_open", events.get(n - 2).name);
        assertEquals("install_detected", events.get(n - 1).name);
        assertEquals(source, events.get(n - 1).params.getString("install_source"));
    }

    @Test
    public void appStartRecordsEventsAndSubscribes() {
        Zaryaalapp app = (Zaryaalapp) RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test body runs, so these logs come from
        // its first onCreate.
        assertEquals(List.of("FCM Token received", "Subscribed to 'all' topic"), logs("FCM"));
        List<LogEventTask> events = FirebaseAnalytics.getInstance(app).measurementClient.events;
        assertStartEvents(events, "sideload");
        // Once an installing package is set, a second onCreate reports that package name as
        // install_source.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        app.onCreate();
        assertStartEvents(events, "com.android.vending");
    }

    @Test
    public void launcherStoresThePermissionAnswer() {
        MyLauncherActivity launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup().get();
        PlatformCompat.requestNotificationPermissions(launcher, ASK);
        // The helper requests with code 1001, the only code the launcher acts on.
        assertEquals(1001, shadowOf(launcher).getLastRequestedPermission().requestCode);
        SharedPreferences prefs = launcher.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // An empty result array and the unknown code 7 both leave the preference unset and show no
        // toast.
        launcher.onRequestPermissionsResult(1001, ASK, new int[0]);
        launcher.onRequestPermissionsResult(7, ASK, new int[] {PERMISSION_GRANTED});
        assertFalse(prefs.contains("notification_permission_handled"));
        assertNull(ShadowToast.getLatestToast());

        launcher.onRequestPermissionsResult(1001, ASK, new int[] {PERMISSION_GRANTED});
        // A grant stores the flag and shows the toast for the granted case.
        assertTrue(prefs.getBoolean("notification_permission_handled", false));
        assertEquals("اعلانات فعال شد", ShadowToast.getTextOfLatestToast());
        // Clearing first shows that the denied answer writes the flag itself.
        prefs.edit().clear().commit();
        launcher.onRequestPermissionsResult(1001, ASK, new int[] {PERMISSION_DENIED});
        assertTrue(prefs.getBoolean("notification_permission_handled", false));
        assertEquals("اعلانات غیرفعال می باشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenShowsTheShopAndAsksForNotificationsUntilGranted() {
        // Resets logs so the FCM messages checked next come only from this activity's setup.
        ShadowLog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(main.webView).getJavascriptInterface("Android") instanceof WebAppInterface);
        assertEquals("https://shop.example", shadowOf(main.webView).getLastLoadedUrl());
        assertEquals(List.of("FCM Token received", "Subscribed to 'all' topic"), logs("FCM"));

        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(ASK), List.of(ask.requestedPermissions));
        // Each answer to the activity's own request logs one message under Permission: grant
        // first, then deny.
        main.onRequestPermissionsResult(ask.requestCode, ASK, new int[] {PERMISSION_GRANTED});
        main.onRequestPermissionsResult(ask.requestCode, ASK, new int[] {PERMISSION_DENIED});
        assertEquals(List.of("Notification granted", "Notification denied"), logs("Permission"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        // With the permission already granted, setup makes no request.
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
