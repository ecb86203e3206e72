// Stand-in for the Google Analytics "log event" task (shrunk name): records the event (name and
// params) in its measurement client's events and writes it to the log (tag "FA").
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public class i0_2 implements Runnable {
    public final m0_2 measurement;
    public final String origin;
    public final String name;
    public final Bundle params;

    /** The last argument is not used by the stand-in. */
    public i0_2(m0_2 measurement, String origin, String name, Bundle params, boolean unused) {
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
