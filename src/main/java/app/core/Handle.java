/*
 * One class serves two uses, chosen by constructor. The four-argument form stores a custom-tabs
 * session and leaves context null with no components. The Context form stores components and
 * leaves every session field null. receiveFile needs the session form, and setOf returns an empty
 * set on a session handle.
 */
package app.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.LinkedHashSet;
import java.util.Set;

import app.callback.SessionCallback;
import app.customtabs.CustomTabsServiceApi;

/**
 * Two roles: a custom-tabs session (the browser's service, the session's callback binder, the
 * service's component and the PendingIntent naming the session), or a container of components
 * over a Context that component factories pick from by type.
 */
public final class Handle {
    public final Context context;
    public final Object[] components;
    public final CustomTabsServiceApi service;
    public final SessionCallback callback;
    public final ComponentName componentName;
    public final PendingIntent sessionId;

    public Handle(CustomTabsServiceApi service, SessionCallback callback, ComponentName componentName, PendingIntent sessionId) {
        this.context = null;
        this.components = new Object[0];
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
        this.sessionId = sessionId;
    }

    /**
     * The varargs array is stored as given, not copied.
     */
    public Handle(Context context, Object... components) {
        this.context = context;
        this.components = components;
        this.service = null;
        this.callback = null;
        this.componentName = null;
        this.sessionId = null;
    }

    /**
     * Hands the browser a file for this session (the session id goes in the extras). False when
     * the browser refuses it or the call fails.
     */
    public boolean receiveFile(Uri uri, int purpose, Bundle extras) {
        // When the caller passes a bundle, it is modified in place.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
        try {
            // Only RemoteException is turned into false; other exceptions propagate.
            return service.receiveFile(callback, uri, purpose, bundle);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The held components that are instances of the type, in the order given.
     */
    public Set setOf(Class type) {
        // LinkedHashSet keeps the order of the components and drops duplicates by equals. For
        // example, components {a String, an Integer, another String} with type String give both
        // strings, in that order.
        Set set = new LinkedHashSet();
        for (Object component : components) {
            if (type.isInstance(component)) {
                set.add(component);
            }
        }
        return set;
    }
}
