/*
 * Collects notification fields in a legacy Notification object and plain fields, then copies them
 * into a platform Notification.Builder on build. The channel id is applied only where channels
 * exist, so the same builder serves older releases. Each build call creates a fresh builder from
 * the current values.
 */
package support;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/**
 * Collects a notification's title, text, small icon (notification.icon) and auto-cancel flag,
 * and builds the platform Notification on the given channel.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // Sets only the auto-cancel bit and leaves the other flags as they were.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            // Clearing with the inverted mask leaves every other bit intact.
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public Notification build() {
        // The when value is the time the Notification object was created, so every build reuses
        // that timestamp rather than the time of the build.
        Notification.Builder builder = new Notification.Builder(context)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(notification.icon)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Channels exist from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

    /** Cuts the text to 5120 characters; null stays null. */
    public static CharSequence limitCharSequence(CharSequence text) {
        // For example, a 6000-character text returns its first 5120 characters, while shorter text
        // is returned as the same object.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
