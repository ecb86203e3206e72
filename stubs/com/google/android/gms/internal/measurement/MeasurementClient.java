// Stand-in for the Google Analytics measurement client: instead of sending events to the Analytics
// service, it keeps them in events, in the order they were logged.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementClient {
    public final List<LogEventTask> events = new ArrayList<>();

    /** Runs the logging task at once. */
    public void execute(LogEventTask task) {
        task.run();
    }
}
