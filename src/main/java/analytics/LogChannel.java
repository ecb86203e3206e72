/*
 * A thin wrapper over Log.println that fixes one priority per channel and formats extra arguments
 * after the message.
 */
package analytics;

import android.util.Log;

/** Writes lines to android.util.Log under tag "FA" at its level; arguments follow the message. */
public class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(level, "FA", message);
    }

    /**
     * For example, message "count" with arg 3 logs "count: 3", and a null arg prints as "null".
     */
    public void logArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logArgs(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
