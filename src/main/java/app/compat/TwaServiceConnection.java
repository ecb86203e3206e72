/*
 * Receives the Custom Tabs service binding for a TwaLauncher, wraps the binder as a service
 * interface, tries to open a session, stores the result on the launcher and then runs one of two
 * one-shot callbacks. The context and both callbacks are public fields that must be set before the
 * connection arrives, and a null context fails at once. A disconnect clears the launcher's
 * session, which DeferredTask's launch path checks.
 */
package app.compat;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import app.version.TypedWrapper;

import app.core.Handle;

public final class TwaServiceConnection implements ServiceConnection {
    public Runnable connectedCallback;
    public Runnable disconnectedCallback;
    public Context context;
    public final TwaLauncher launcher;
    /**
     * Passed to each SessionCallback created for a new session.
     */
    public final TypedWrapper sessionFactory;

    public TwaServiceConnection(TwaLauncher launcher, TypedWrapper sessionFactory) {
        this.launcher = launcher;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        app.customtabs.CustomTabsServiceApi serviceApi;
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // A binder from this process yields its local interface directly; otherwise a proxy wraps
        // the remote binder. A null binder leaves serviceApi null.
        if (service == null) {
            serviceApi = null;
        } else {
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface == null || !(localInterface instanceof app.customtabs.CustomTabsServiceApi)) {
                app.customtabs.CustomTabsServiceProxy proxy = new app.customtabs.CustomTabsServiceProxy();
                serviceApi = proxy;
                proxy.remote = service;
            } else {
                serviceApi = (app.customtabs.CustomTabsServiceApi) localInterface;
            }
        }
        PackageManager packageManager = this.launcher.context.getPackageManager();
        String providerPackage = this.launcher.providerPackage;
        // prepare is called first only for a provider in the KnownBrowsers set whose installed
        // version is below 368300000; a RemoteException from it is ignored so the session attempt
        // still runs.
        if (browser.KnownBrowsers.packages.contains(providerPackage) && !browser.KnownBrowsers.hasVersionAtLeast(packageManager, providerPackage, 368300000)) {
            try {
                serviceApi.prepare();
            } catch (RemoteException ignored) {
            }
        }
        try {
            // The immutable PendingIntent, keyed by the launcher's sessionId, identifies the
            // session. When it exists, the session is requested with it in the extras; otherwise
            // the plain newSession call is used.
            PendingIntent sessionIntent = PendingIntent.getActivity(context, this.launcher.sessionId, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            app.callback.SessionCallback callback = new app.callback.SessionCallback(this.sessionFactory);
            Handle session = null;
            try {
                if (sessionIntent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionIntent);
                    if (serviceApi.newSessionWithExtras(callback, bundle)) {
                        session = new Handle(serviceApi, callback, name, sessionIntent);
                    }
                } else if (serviceApi.newSession(callback)) {
                    session = new Handle(serviceApi, callback, name, sessionIntent);
                }
            } catch (RemoteException ignored) {
            }
            // The result replaces the launcher's session even when it is null, so a failed attempt
            // also clears an earlier session.
            this.launcher.session = session;
            Runnable runnable = this.connectedCallback;
            // At most one callback runs: the connected one on success and the disconnected one on
            // failure, each only if it was set.
            if (runnable != null && session != null) {
                runnable.run();
            } else if (session == null && (runnable = this.disconnectedCallback) != null) {
                runnable.run();
            }
        } catch (RuntimeException error) {
            Log.w("TwaLauncher", error);
            this.disconnectedCallback.run();
        }

        // Clearing both callbacks makes them one-shot: a later reconnect does not run them again
        // unless they are set anew.
        this.connectedCallback = null;
        this.disconnectedCallback = null;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the session is cleared here; the callbacks were already cleared when the connection
        // was handled.
        this.launcher.session = null;
    }
}
