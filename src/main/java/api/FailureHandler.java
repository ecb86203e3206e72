/*
 * Receives the ConnectionStatus that describes why a connection failed.
 */
package api;

import result.ConnectionStatus;

/**
 * The caller's handler for a failed client connection.
 */
public interface FailureHandler {
    void handleFailure(ConnectionStatus status);
}
