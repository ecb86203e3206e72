/*
 * Returns a new Event with device fields added to a copy of its metadata.
 */
package app.delivery;

import android.os.Build;

import app.backend.Backend;
import app.transport.Event;

import java.util.HashMap;
import java.util.Map;

/** A backend that adds the device's metadata to each event before it is stored. */
public final class DecoratingBackend implements Backend {

    public Event decorate(Event event) {
        // Copying leaves the incoming event's map unchanged, and the added keys replace any
        // same-named entries it already had.
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        return new Event(event.payload, metadata);
    }
}
