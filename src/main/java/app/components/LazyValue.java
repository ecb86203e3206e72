/*
 * Memoizes a supplier under the object's lock.
 */
package app.components;

import java.util.function.Supplier;

/** A value made on the first get() and returned by every later one. */
public final class LazyValue {
    private final Supplier<Object> supplier;
    private Object value;

    public LazyValue(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    /**
     * A null result is not cached, so the supplier runs again on the next get.
     */
    public synchronized Object get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
