/*
 * A factory contract that takes a Handle used as a component container.
 */
package app.components;

import app.core.Handle;

/** Makes a component from a container of the others. */
public interface ComponentFactory {
    Object create(Handle container);
}
