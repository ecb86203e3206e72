/*
 * A Binder subclass used as the session token, carrying the TypedWrapper it was created with.
 */
package app.callback;

import android.os.Binder;

import app.version.TypedWrapper;

/**
 * The binder a custom-tabs session is opened with; the browser identifies the session by it.
 */
public final class SessionCallback extends Binder {
    public final TypedWrapper wrapper;

    public SessionCallback(TypedWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
