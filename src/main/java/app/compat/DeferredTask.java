/*
 * Bundles up to four untyped references with an integer kind and, when run, casts them back to
 * perform one of three deferred actions. Kind 0 launches a Trusted Web Activity once a Custom Tabs
 * session exists, first passing a splash image to the splash strategy when one is set. Kind 1 asks
 * a FeatureDispatcher to open a custom tab. Any other kind hands a transport event to the
 * scheduler's registered backend for guarded storage. Callers must put objects of exactly the
 * types each branch casts to into the slots it reads, or run throws ClassCastException.
 */
package app.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.core.Handle;

import java.util.logging.Logger;

import app.holder.TransferState;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value.
     */
    public final int kind;
    /**
     * Slot use by kind: 0 holds launcher, splash strategy or null, request and callback; 1 holds
     * launcher, dispatcher, request and callback; any other kind holds scheduler, an unread second
     * slot, transport context and event.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always produces a kind-1 task.
     */
    public DeferredTask(TwaLauncher launcher, FeatureDispatcher launchCustomTabRunnable, app.intents.LaunchRequest uri, app.launch.LaunchCallback onResult) {
        this.kind = 1;
        this.first = launcher;
        this.second = launchCustomTabRunnable;
        this.third = uri;
        this.fourth = onResult;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TwaLauncher launcher = (TwaLauncher) this.first;
                Handle session = launcher.session;
                // The session is assigned when the service connection opens a Custom Tabs session
                // and cleared on disconnect, so running before that or after a disconnect fails
                // fast here.
                if (session == null) {
                    throw new IllegalStateException("mSession is null in launchWhenSessionEstablished");
                } else {
                    app.intents.LaunchRequest request = (app.intents.LaunchRequest) this.third;
                    app.splash.SplashScreenStrategy splashScreenStrategy = (app.splash.SplashScreenStrategy) this.second;
                    // The fourth slot is read as a Runnable here and later cast to LaunchCallback,
                    // so the object must satisfy both casts.
                    Runnable asyncTask = (Runnable) this.fourth;
                    if (splashScreenStrategy != null) {
                        app.launch.LaunchCallback onSplashHidden = (app.launch.LaunchCallback) asyncTask;
                        // onComplete is a kind-0 RunnableTask that calls launcher.launchTwa with
                        // the same request and callback; every splash path ends by running it or
                        // by handing it on.
                        RunnableTask onComplete = new RunnableTask(launcher, request, onSplashHidden, 0);
                        // The strategy must be an ImageSplashStrategy; any other implementation
                        // throws ClassCastException here.
                        app.splash.ImageSplashStrategy starterActivitySplashScreenStrategy = (app.splash.ImageSplashStrategy) splashScreenStrategy;
                        // Without transfer enabled or without a splash image there is nothing to
                        // send, so the launch proceeds at once.
                        if (starterActivitySplashScreenStrategy.transferEnabled && starterActivitySplashScreenStrategy.splashImage != null) {
                            // The bitmap is shared through a FileProvider authority; when none is
                            // configured, the transfer is skipped with a warning instead of
                            // blocking the launch.
                            if (TextUtils.isEmpty(starterActivitySplashScreenStrategy.fileProviderAuthority)) {
                                Log.w("SplashScreenStrategy", "FileProvider authority not specified, can't transfer splash image.");
                                onComplete.run();
                                return;
                            } else {
                                Bitmap splashImage = starterActivitySplashScreenStrategy.splashImage;
                                String targetPackage = starterActivitySplashScreenStrategy.targetPackage;
                                Context context = starterActivitySplashScreenStrategy.context;
                                String authority = starterActivitySplashScreenStrategy.fileProviderAuthority;
                                // Collects what the asynchronous transfer needs: the application
                                // context rather than the strategy's own context, the bitmap,
                                // authority, session and target package; the strategy keeps a
                                // reference to this in-flight state.
                                TransferState transfer = new TransferState(0);
                                transfer.task = new app.splash.TransferTask(transfer);
                                transfer.context = context.getApplicationContext();
                                transfer.bitmap = splashImage;
                                transfer.authority = authority;
                                transfer.session = session;
                                transfer.targetPackage = targetPackage;
                                starterActivitySplashScreenStrategy.transferState = transfer;
                                // The launch is not started on this path; onComplete is given to
                                // the transfer's kind-0 PendingAction together with the strategy
                                // and request.
                                transfer.callback = new app.splash.PendingAction(starterActivitySplashScreenStrategy, request, onComplete, 0);
                                ((app.splash.TransferTask) transfer.task).execute();
                                return;
                            }
                        } else {
                            onComplete.run();
                            return;
                        }
                    } else {
                        // With no splash strategy, the TWA is launched directly with the caller's
                        // callback.
                        launcher.launchTwa(request, (app.launch.LaunchCallback) asyncTask);
                        return;
                    }
                }
            case 1:
                // Context and provider package are read from the launcher when the task runs, not
                // when it is built.
                TwaLauncher twaLauncher = (TwaLauncher) this.first;
                ((FeatureDispatcher) this.second).launchCustomTab(twaLauncher.context, (app.intents.LaunchRequest) this.third, twaLauncher.providerPackage, (app.launch.LaunchCallback) this.fourth);
                return;
            default:
                // The backend is looked up by the context's backend name; an unregistered name is
                // only logged, and the event goes no further.
                app.transport.TransportContext transportContext = (app.transport.TransportContext) this.third;
                app.transport.Event event = (app.transport.Event) this.fourth;
                app.scheduling.DefaultScheduler scheduler = (app.scheduling.DefaultScheduler) this.first;

                Logger logger = app.scheduling.DefaultScheduler.logger;
                try {
                    app.backend.Backend backend = scheduler.registry.get(transportContext.backendName);
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.backendName);
                        logger.warning(format);
                        new IllegalArgumentException(format);
                    } else {
                        // The backend must be a DecoratingBackend; the decorated event, not the
                        // original, is wrapped with the scheduler and context in a kind-2
                        // PendingAction and run under the scheduler's guard, which must be an
                        // EventStore.
                        app.transport.Event decorated = ((app.delivery.DecoratingBackend) backend).decorate(event);
                        app.sync.Guard guard = scheduler.guard;
                        app.splash.PendingAction persistAction = new app.splash.PendingAction(scheduler, transportContext, decorated, 2);
                        ((app.store.EventStore) guard).runGuarded(persistAction);
                    }
                    return;
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                }
        }
    }

    /**
     * The argument order differs from the field order: the second argument is stored in third and
     * the third in second.
     */
    public DeferredTask(Object first, Object third, Object second, Object fourth, int kind) {
        // For example, a kind-0 task is built as (launcher, request, splashStrategy, callback, 0)
        // and a scheduling task as (scheduler, transportContext, unused, event, kind), which
        // matches the casts in run.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }
}
