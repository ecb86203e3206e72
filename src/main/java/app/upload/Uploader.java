/*
 * A graph node that keeps the given providers array, without copying it, for its uploads.
 */
package app.upload;

import app.provider.Provider;

/** Uploads stored events, over the providers it is given. */
public final class Uploader implements Provider {
    public final Provider[] providers;

    public Uploader(Provider... providers) {
        this.providers = providers;
    }
}
