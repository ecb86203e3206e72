/*
 * Pairs a package name with a Notification as one immutable value; SideChannelManager's handler
 * adds these to its queue.
 */
package support;

import android.app.Notification;

/**
 * A notification waiting to be delivered through the side channel.
 */
public class NotifyTask {
    public final String packageName;
    public final Notification notification;

    public NotifyTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
