/*
 * One Runnable class in which kind picks the work and two untyped slots hold its inputs; any kind
 * other than 7 does nothing.
 */
package dispatch;

import app.tasks.TaskSource;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Work posted to an executor. Kind 7 (first = FirebaseMessaging, second = TaskSource) fetches the
 * messaging token and completes the source with it, or with the exception the fetch threw.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                TaskSource source = (TaskSource) second;
                try {
                    // blockingGetToken blocks the running thread, so this belongs on a background
                    // executor; any Exception it throws fails the source's task instead of
                    // escaping run.
                    source.setResult(((FirebaseMessaging) first).blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
        }
    }
}
