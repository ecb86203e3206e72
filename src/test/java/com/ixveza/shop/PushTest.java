/*
 * Drives MyFirebaseMessagingService under Robolectric by building it with an intent and starting
 * it, the way FCM hands the app a push or a new token. start packs alternating key/value strings
 * into that intent's extras, and assertShown checks the single notification held by the shadow
 * NotificationManager. The push test sends a full notification push and then a bare data push, and
 * expects both to fill the same notification slot. The token test reads the newest line captured
 * for the FCM tag through AppTest.logs.
 */
package com.ixveza.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes and new tokens reaching MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * extras alternates keys and values, so its length must be even; an odd count makes extras[i +
     * 1] throw ArrayIndexOutOfBoundsException. For example, ("k1", "v1", "k2", "v2") gives two
     * extras.
     */
    static void start(String action, String... extras) {
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // create() and then startCommand(0, 1) run onStartCommand with flags 0 and start id 1
        // before start returns, so the push has been handled when the assertions run.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    static void assertShown(ShadowNotificationManager shadow, String title, String text) {
        // Exactly one notification may exist, fetched under no tag and id 0. A second push must
        // therefore replace the first rather than add another.
        assertEquals(1, shadow.size());
        Notification n = shadow.getNotification(null, 0);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_stat_ic_notification, n.getSmallIcon().getResId());
        // Masks the flags so that only auto-cancel is compared; other flags may also be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals("fcm_fallback_notification_channel", n.getChannelId());
    }

    @Test
    public void pushesBecomeOneNotification() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        start("com.google.android.c2dm.intent.RECEIVE", "gcm.notification.title", "Sale",
                "gcm.notification.body", "Half price", "google.message_id", "m1", "from", "123",
                "collapse_key", "c", "k1", "v1", "k2", "v2");
        assertNotNull(manager.getNotificationChannel("fcm_fallback_notification_channel"));
        assertShown(shadowOf(manager), "Sale", "Half price");
        assertTrue(AppTest.logs("FCM").contains("Message received: {k1=v1, k2=v2}"));

        // A push with no title or body must leave size at 1 and show the default title and text in
        // the same slot.
        start("com.google.android.c2dm.intent.RECEIVE", "k1", "v1");
        assertShown(shadowOf(manager), "Notification", "You've got a message");
    }

    @Test
    public void newTokenIsLogged() {
        start("com.google.firebase.messaging.NEW_TOKEN", "token", "t-42");
        List<String> logs = AppTest.logs("FCM");
        assertEquals("New token: t-42", logs.get(logs.size() - 1));
    }
}
