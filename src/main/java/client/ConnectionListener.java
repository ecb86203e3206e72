/*
 * Callbacks for a client connection coming up, or being suspended with a cause code.
 */
package client;

/**
 * Told when the connection to a play-services client comes up or is suspended.
 */
public interface ConnectionListener {
    void onSuspended(int cause);

    void onConnected();
}
