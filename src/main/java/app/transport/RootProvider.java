/*
 * A single-constant enum, giving the component graph one shared root node.
 */
package app.transport;

import app.provider.Provider;

/** The root of the transport component graph. */
public enum RootProvider implements Provider {
    INSTANCE
}
