/*
 * A single untyped step; callers cast both the input and the result to the types they expect.
 */
package app.store;

/** A function over a store value (a database, a cursor, a result). */
public interface StoreFunction {
    Object apply(Object input);
}
