// Stand-in for Firebase's data-transport registrar: each factory builds the transport runtime
// component over the container's Context.
package com.google.firebase.datatransport;

import app.compat.EmojiInitializer;
import app.core.Handle;
import app.transport.RuntimeComponent;

public final class TransportRegistrar {

    public static RuntimeComponent a(Handle container) {
        return new EmojiInitializer(container.context, 4).buildComponent();
    }

    public static RuntimeComponent b(Handle container) {
        return a(container);
    }

    public static RuntimeComponent c(Handle container) {
        return a(container);
    }
}
