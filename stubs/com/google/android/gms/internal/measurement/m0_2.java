// Stand-in for the Google Analytics measurement client (shrunk name): instead of sending events
// to the Analytics service, it keeps them in events, in the order they were logged.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class m0_2 {
    public final List<i0_2> events = new ArrayList<>();

    /** Runs the logging task at once. */
    public void b(i0_2 task) {
        task.run();
    }
}
