/*
 * Builds a default-importance notification channel with a fixed id but does not register it, which
 * is left to the caller; constructing it needs API 26.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Makes the channel pushes are shown on when they name none.
 */
public final class ChannelFactory {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("fcm_fallback_notification_channel", "Misc", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
