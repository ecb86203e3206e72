/*
 * Collects NotifyTask objects sent to a Handler on the main looper into a queue. Only messages
 * with what 0 are consumed; any other message returns false, so it falls through to the Handler's
 * own handleMessage.
 */
package support;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayDeque;

/**
 * Queues side-channel notifications: message 0 on handler (on the main looper) adds the
 * NotifyTask it carries to queue.
 */
public class SideChannelManager {
    public final ArrayDeque<NotifyTask> queue = new ArrayDeque<>();
    public final Handler handler;

    public SideChannelManager(Context context) {
        handler = new Handler(context.getMainLooper(), message -> {
            if (message.what != 0) {
                return false;
            }
            // The cast assumes obj is a NotifyTask; any other object throws ClassCastException on
            // the main thread.
            queue.add((NotifyTask) message.obj);
            return true;
        });
    }
}
