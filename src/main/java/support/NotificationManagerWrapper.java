/*
 * Looks up the platform NotificationManager for each instance. sideChannelManager is one static
 * field shared by all instances and starts null. sideChannelLock is the object to synchronize on
 * when creating it.
 */
package support;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the platform NotificationManager, and the one side-channel manager shared by all
 * wrappers (created under sideChannelLock).
 */
public class NotificationManagerWrapper {
    public static final Object sideChannelLock = new Object();
    public static SideChannelManager sideChannelManager;

    public final NotificationManager notificationManager;

    public NotificationManagerWrapper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }
}
