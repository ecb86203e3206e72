/*
 * Builds a space-separated "name/version" string from a set of LibraryVersion entries once, at
 * construction, and can append a second such list read from a TypedWrapper's set.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final TypedWrapper info;
    public final String libraries;

    public LibraryVersionSet(Set set, TypedWrapper info) {
        this.libraries = joinLibraries(set);
        this.info = info;
    }

    /**
     * Example: entries (a, 1) and (b, 2) give "a/1 b/2" with no trailing space; an empty set gives
     * an empty string, and order follows the set's iterator.
     */
    public static String joinLibraries(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * An empty info set returns the stored string alone, so no separating space is added.
     */
    public final String describe() {
        Set unmodifiableSet = this.info.getUnmodifiableSet();
        if (unmodifiableSet.isEmpty()) {
            return this.libraries;
        }
        return this.libraries + " " + joinLibraries(this.info.getUnmodifiableSet());
    }
}
