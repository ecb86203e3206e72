/*
 * A String-to-String map that keeps insertion order, so iteration and toString list keys in the
 * order they were first added; putting an existing key again keeps its position.
 */
package collection;

import java.util.LinkedHashMap;

/**
 * A small String map that keeps insertion order; toString gives {key=value, ...}.
 */
public class CompactMap extends LinkedHashMap<String, String> {
    /** The first argument is the initial capacity; the second is not used. */
    public CompactMap(int capacity, int unused) {
        super(capacity);
    }
}
