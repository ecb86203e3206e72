// Stand-in for the Google Analytics "log event" task: records the event (name and params) in its
// measurement client's events and writes it to the log (tag "FA").
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public class LogEventTask implements Runnable {
    public final MeasurementClient measurement;
    public final String origin;
    public final String name;
    public final Bundle params;

    /** The last argument is not used by the stand-in. */
    public LogEventTask(MeasurementClient measurement, String origin, String name, Bundle params, boolean unused) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (measurement.events) {
            measurement.events.add(this);
        }
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
