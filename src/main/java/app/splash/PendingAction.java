/*
 * Packs two deferred steps into one StoreFunction, chosen by kind, with three untyped slots whose
 * meaning depends on that kind. Kind 0 is the callback for the splash transfer and is fed its
 * Boolean outcome. Every other kind falls through to the persist step, which ignores its input.
 * Both paths always return null.
 */
package app.splash;

import android.os.Bundle;
import android.util.Log;

import app.intents.LaunchRequest;
import app.scheduling.DefaultScheduler;
import app.store.EventStore;
import app.store.StoreFunction;
import app.transport.Event;
import app.transport.TransportContext;

/**
 * Kind 0 (strategy, request, onComplete): told whether the splash image reached the browser;
 * when it did, marks the request's intent for the splash screen; then runs onComplete.
 * Kind 2 (scheduler, context, event): persists the event in the scheduler's store.
 */
public final class PendingAction implements StoreFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PendingAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        if (kind == 0) {
            // input must be a non-null Boolean, because unboxing null throws NullPointerException
            // before onComplete can run; onComplete runs after either branch, whether the transfer
            // succeeded or failed.
            if ((Boolean) input) {
                ((LaunchRequest) second).builder.build().intent.putExtra("androidx.browser.trusted.EXTRA_SPLASH_SCREEN_PARAMS", new Bundle());
            } else {
                Log.w("SplashScreenStrategy", "Failed to transfer splash image.");
            }
            ((Runnable) third).run();
            return null;
        }
        ((EventStore) ((DefaultScheduler) first).guard).persist((TransportContext) second, (Event) third);
        return null;
    }
}
