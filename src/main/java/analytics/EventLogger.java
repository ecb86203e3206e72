/*
 * Keeps in-memory records of user properties and events as lists of object arrays, which grow with
 * every call and are exposed directly to callers.
 */
package analytics;

import android.os.Bundle;

import base.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * Records user properties and events, each kept as {origin, name, value or params, timestamp} in
 * the order they came.
 */
public class EventLogger extends Component {
    public final List<Object[]> properties = new ArrayList<>();
    public final List<Object[]> events = new ArrayList<>();

    public EventLogger(AnalyticsHost host) {
        super(host);
    }

    public void setProperty(long timestamp, Object value, String origin, String name) {
        properties.add(new Object[] {origin, name, value, timestamp});
    }

    public void recordEvent(long timestamp, Bundle params, String origin, String name) {
        recordEventInternal(origin, name, params, true, true, timestamp);
    }

    /**
     * explicit and checked are accepted but not stored, and the params bundle sits where a
     * property record holds its value.
     */
    public void recordEventInternal(String origin, String name, Bundle params, boolean explicit, boolean checked, long timestamp) {
        events.add(new Object[] {origin, name, params, timestamp});
    }
}
