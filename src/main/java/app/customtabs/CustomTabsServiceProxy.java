/*
 * Marshals each CustomTabsServiceApi call into a Parcel by hand. start writes the interface token,
 * each method writes its arguments in the order the service reads them, and call performs the
 * transaction and decodes a boolean. remote must be set before any call.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.callback.SessionCallback;

/**
 * CustomTabsServiceApi over a remote binder: each call is a transaction on
 * android.support.customtabs.ICustomTabsService (codes as in its AIDL: warmup 2, newSession 3,
 * newSessionWithExtras 10, receiveFile 12).
 */
public final class CustomTabsServiceProxy implements CustomTabsServiceApi {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean prepare() throws RemoteException {
        Parcel data = start();
        // The long argument is warmup's flags value, sent as 0.
        data.writeLong(0);
        return call(2, data);
    }

    @Override
    public boolean newSession(SessionCallback callback) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback);
        return call(3, data);
    }

    @Override
    public boolean newSessionWithExtras(SessionCallback callback, Bundle extras) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback);
        // writeTypedObject writes a presence marker first, so a null extras is sent as absent
        // rather than failing.
        data.writeTypedObject(extras, 0);
        return call(10, data);
    }

    @Override
    public boolean receiveFile(SessionCallback callback, Uri uri, int purpose, Bundle extras) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback);
        data.writeTypedObject(uri, 0);
        // The arguments follow the AIDL order: callback, uri, purpose, extras. Reordering them
        // breaks the service's unmarshalling.
        data.writeInt(purpose);
        data.writeTypedObject(extras, 0);
        return call(12, data);
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
        return data;
    }

    /** Sends the transaction and reads the boolean answer; recycles both parcels. */
    private boolean call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows any exception the service reported before a result is read.
            reply.readException();
            // Any non-zero int reads as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
