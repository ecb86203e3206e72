package app.sync;

/** Marker for the store that runs scheduled work under its guard. */
public interface Guard {
}
