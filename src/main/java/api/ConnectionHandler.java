/*
 * Two callbacks; the suspended one carries an integer cause code.
 */
package api;

/**
 * The caller's handler for a client connection coming up or being suspended.
 */
public interface ConnectionHandler {
    void handleConnected();

    void handleSuspended(int cause);
}
