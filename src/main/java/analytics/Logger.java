/*
 * Groups fixed android.util.Log priorities into named channels. The Alt and Other variants share
 * their level with the base channel, so they differ only as separate objects.
 */
package analytics;

import android.util.Log;

/** The analytics log channels, one per level and variant. */
public class Logger {
    public LogChannel traceLog = new LogChannel(Log.VERBOSE);
    public LogChannel debugLog = new LogChannel(Log.DEBUG);
    public LogChannel infoLog = new LogChannel(Log.INFO);
    public LogChannel warnLog = new LogChannel(Log.WARN);
    public LogChannel warnLogAlt = new LogChannel(Log.WARN);
    public LogChannel warnLogOther = new LogChannel(Log.WARN);
    public LogChannel errorLog = new LogChannel(Log.ERROR);
    public LogChannel errorLogAlt = new LogChannel(Log.ERROR);
    public LogChannel errorLogOther = new LogChannel(Log.ERROR);
}
