/*
 * Launches trusted web activities over a custom-tabs session kept in session. launch takes the
 * direct path when a session exists. Otherwise it binds to the provider's custom-tabs service with
 * a TwaServiceConnection that holds the launch task and the fallback task. launchTwa builds and
 * starts the final intent and needs session to be set.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.Handle;
import app.intents.LaunchRequest;
import app.launch.LaunchCallback;
import app.splash.SplashScreenStrategy;

/**
 * Launches pages of the app as a trusted web activity in the provider's browser, over a
 * custom-tabs session it opens once and keeps; falls back when it gets none.
 */
public final class TwaLauncher {
    public final Context context;
    public final String providerPackage;
    public final int sessionId;
    /**
     * Null until a session is obtained. launch reads it to choose the direct path, and launchTwa
     * dereferences it.
     */
    public Handle session;

    public TwaLauncher(Context context, String providerPackage, int sessionId) {
        this.context = context;
        this.providerPackage = providerPackage;
        this.sessionId = sessionId;
    }

    /**
     * With a session the launch goes ahead now (DeferredTask kind 0). Otherwise the provider's
     * custom-tabs service is bound: a session runs kind 0, none (or a failed bind) runs the
     * fallback (kind 1).
     */
    public void launch(LaunchRequest request, SplashScreenStrategy splashScreenStrategy, LaunchCallback callback, FeatureDispatcher fallback) {
        if (session != null) {
            new DeferredTask(this, request, splashScreenStrategy, callback, 0).run();
            return;
        }
        // Built before binding because it serves twice: as the disconnect callback, and as the
        // immediate fallback when bindService returns false.
        DeferredTask onFailure = new DeferredTask(this, fallback, request, callback);
        // No custom-tabs callback of the caller's goes with the session.
        TwaServiceConnection connection = new TwaServiceConnection(this, null);
        connection.context = context.getApplicationContext();
        connection.connectedCallback = new DeferredTask(this, request, splashScreenStrategy, callback, 0);
        connection.disconnectedCallback = onFailure;
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(providerPackage);
        // 33 is BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
        if (!context.bindService(intent, connection, 33)) {
            onFailure.run();
        }
    }

    /**
     * Starts the request's intent as a trusted web activity in the session's browser, with the
     * session's extras and the uri, then runs the callback.
     */
    public void launchTwa(LaunchRequest request, LaunchCallback callback) {
        // build returns the same builder, so this is the request's own intent, and the extras
        // added below stay on it.
        Intent intent = request.builder.build().intent;
        Bundle extras = new Bundle();
        // The session's binder and PendingIntent identify the session to the browser.
        extras.putBinder("android.support.customtabs.extra.SESSION", session.callback);
        extras.putParcelable("android.support.customtabs.extra.SESSION_ID", session.sessionId);
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true);
        // Pinned to the session's browser package so that no other app handles it.
        intent.setPackage(session.componentName.getPackageName());
        intent.setData(request.uri);
        context.startActivity(intent);
        callback.run();
    }
}
