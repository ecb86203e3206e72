/*
 * Parses a single status character into a StatusValue and never fails on unknown input.
 */
package analytics;

/** Reads a consent status from its character. */
public final class StatusValues {
    /** '+' is POLICY, '0' DENIED, '1' GRANTED; any other character is UNINITIALIZED. */
    public static StatusValue fromChar(char c) {
        switch (c) {
            case '+':
                return StatusValue.POLICY;
            case '0':
                return StatusValue.DENIED;
            case '1':
                return StatusValue.GRANTED;
            // For example, 'x' or '2' ends up here.
            default:
                return StatusValue.UNINITIALIZED;
        }
    }
}
