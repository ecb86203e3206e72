/*
 * Carries one event's raw payload and metadata map, both stored as given, with no copying and no
 * null checks.
 */
package app.transport;

import java.util.Map;

/** One event to send: its payload bytes and string metadata. */
public final class Event {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public Event(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }
}
