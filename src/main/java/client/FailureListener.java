/*
 * Single callback that receives the ConnectionStatus of a failed client connection.
 */
package client;

import result.ConnectionStatus;

/**
 * Told when a connection to a play-services client fails.
 */
public interface FailureListener {
    void onFailure(ConnectionStatus status);
}
