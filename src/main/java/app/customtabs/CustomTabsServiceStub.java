/*
 * A base for a local custom-tabs service binder. attachInterface registers this object under the
 * descriptor, so queryLocalInterface returns it in-process.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;

/**
 * The service side of CustomTabsServiceApi: a binder that is its own local interface, so a bind
 * in the same process reaches its methods directly.
 */
public abstract class CustomTabsServiceStub extends Binder implements CustomTabsServiceApi {
    public CustomTabsServiceStub() {
        attachInterface(this, "android.support.customtabs.ICustomTabsService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
