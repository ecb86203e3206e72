/*
 * Immutable holder for a result code fixed at construction.
 */
package result;

/**
 * Outcome of a client connection or binding; code 0 means success.
 */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
