package app.provider;

/** Marker for a node of the transport component graph. */
public interface Provider {
}
