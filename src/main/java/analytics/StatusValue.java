/*
 * A four-way consent status, with UNINITIALIZED as the unknown case.
 */
package analytics;

/** A consent status: not yet known, or one of the states a single character names. */
public enum StatusValue {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
