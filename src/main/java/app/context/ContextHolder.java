/*
 * An immutable wrapper around a Context, so it can be passed wherever a Provider is expected.
 */
package app.context;

import android.content.Context;

import app.provider.Provider;

/** Holds the context the transport graph is built over. */
public final class ContextHolder implements Provider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
