// Stand-in for Firebase's data-transport registrar: builds the transport runtime component over the
// container's Context.
package com.google.firebase.datatransport;

import app.compat.EmojiInitializer;
import app.core.Handle;
import app.transport.RuntimeComponent;

public final class TransportRegistrar {

    public static RuntimeComponent buildRuntimeComponent(Handle container) {
        return new EmojiInitializer(container.context, 4).buildComponent();
    }
}
