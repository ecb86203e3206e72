/*
 * Pairs a uri with a reusable intent builder created together with the request.
 */
package app.intents;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * A page to launch: its uri, and the builder of the custom-tabs VIEW intent that launches it.
 */
public final class LaunchRequest {
    public final Uri uri;
    public final Builder builder = new Builder();

    public LaunchRequest(Uri uri) {
        this.uri = uri;
    }

    /**
     * Holds one VIEW intent carrying the custom-tabs session extra (no session yet), which is
     * what makes a browser open it as a custom tab. Building gives that same intent, so marks put
     * on it stay for the launch.
     */
    public static final class Builder {
        public final Intent intent = new Intent(Intent.ACTION_VIEW);

        Builder() {
            Bundle extras = new Bundle();
            // putBinder adds the key even with a null value. TwaLauncher later puts the real
            // session binder under the same key, replacing it.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }

        /**
         * Returns the builder itself, so repeated builds share one intent.
         */
        public Builder build() {
            return this;
        }
    }
}
