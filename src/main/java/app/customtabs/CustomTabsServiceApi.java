/*
 * The client-side view of the browser's custom-tabs binder interface. CustomTabsServiceProxy
 * implements it over a remote binder, and CustomTabsServiceStub subclasses implement it
 * in-process. Each method reports the service's boolean answer.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.callback.SessionCallback;

/**
 * A browser's custom-tabs service (android.support.customtabs.ICustomTabsService).
 */
public interface CustomTabsServiceApi extends IInterface {
    /** Warms the browser up before a launch. */
    boolean prepare() throws RemoteException;

    boolean newSession(SessionCallback callback) throws RemoteException;

    /**
     * Like newSession, with extras sent alongside.
     */
    boolean newSessionWithExtras(SessionCallback callback, Bundle extras) throws RemoteException;

    /** Hands the browser a file (a content uri) for the session; purpose 1 is the splash image. */
    boolean receiveFile(SessionCallback callback, Uri uri, int purpose, Bundle extras) throws RemoteException;
}
