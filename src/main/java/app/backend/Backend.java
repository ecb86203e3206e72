package app.backend;

/** Marker for a transport backend that events are sent to. */
public interface Backend {
}
