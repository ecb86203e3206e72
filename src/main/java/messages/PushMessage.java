/*
 * Wraps a received push's extras bundle. getNotification reads the gcm.notification title and body
 * keys afresh on each call, and data is a mutable map that stays null until assigned.
 */
package messages;

import android.os.Bundle;

import java.util.Map;

/**
 * One push as it arrived: the intent's extras, and the data map the receiver fills in once.
 */
public class PushMessage {
    public final Bundle bundle;
    public Map data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part, or null when the push has neither a title nor a body. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        // One present value is enough: a push with a title but no body gives a Notification whose
        // body is null.
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** The title and body a push asks to show. */
    public static class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
