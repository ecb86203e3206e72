/*
 * A one-method callback contract that analytics events are delivered through.
 */
package analytics;

import android.os.Bundle;

/** Receives analytics events: origin, name and parameters. */
public interface AnalyticsEventListener {
    void onEvent(String origin, String name, Bundle params);
}
