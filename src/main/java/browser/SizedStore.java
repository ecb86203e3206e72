/*
 * A bounded LinkedHashMap: whenever a put pushes its size past maxSize, the oldest entry is
 * dropped. For example, with maxSize 2 the third put removes the first entry.
 */
package browser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An insertion-ordered map holding at most maxSize entries; the eldest goes first.
 */
public final class SizedStore extends LinkedHashMap {
    public final int maxSize;

    public SizedStore(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Insertion order is used, not access order, so reading an entry does not protect it from
        // removal.
        return size() > maxSize;
    }
}
