/*
 * Keeps one Context and uses it in three roles: building the transport runtime component graph,
 * loading emoji metadata on a background thread as an emoji2 MetadataRepoLoader, and answering
 * package-manager queries about the calling uid and installed packages. The constructor's variant
 * decides whether the given context or its application context is kept, and whether it is passed
 * through Checks.notNull first. The no-argument constructor leaves context null, so buildComponent
 * rejects that instance until context is assigned, and the other methods throw
 * NullPointerException on it.
 */
package app.compat;

import app.checks.Checks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.transport.CompositeProvider;

public final class EmojiInitializer implements androidx.emoji2.text.MetadataRepoLoader {
    /**
     * Public and mutable: an instance made with the no-argument constructor needs this assigned
     * before buildComponent.
     */
    public Context context;

    public EmojiInitializer(Context context, int variant) {
        // Variants 1 and 2 keep the given context, and 2 first passes it to Checks.notNull.
        // Variant 3 checks both the context and its application context and keeps the latter.
        // Variant 4 and every other value keep the application context without checks, so a null
        // context throws NullPointerException there.
        switch (variant) {
            case 1:
                this.context = context;
                return;
            case 2:
                Checks.notNull(context);
                this.context = context;
                return;
            case 3:
                Checks.notNull(context);
                Context applicationContext = context.getApplicationContext();
                Checks.notNull(applicationContext);
                this.context = applicationContext;
                return;
            case 4:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    public app.transport.RuntimeComponent buildComponent() {
        Context context = this.context;
        // Fails with the Context class's canonical name in the message when no context was
        // supplied.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        } else {
            // The same wrapped instances (rootProvider, registryProvider, sharedProvider) and the
            // same context holder are passed to several consumers below, so those consumers share
            // one object each instead of each building its own.
            app.transport.RuntimeComponent component = new app.transport.RuntimeComponent();
            app.provider.Provider rootProvider = app.inject.CachingProvider.wrap(app.transport.RootProvider.INSTANCE);
            component.rootProvider = rootProvider;
            app.context.ContextHolder contextHolder = new app.context.ContextHolder(context);
            component.contextHolder = contextHolder;
            // ContextProvider variant 0 feeds the registry provider; variant 1, built from the
            // same holder, is stored on the component and combined with scheduling into
            // sharedProvider.
            app.backend.ContextProvider contextProvider = new app.backend.ContextProvider(contextHolder, 0);
            component.registryProvider = app.inject.CachingProvider.wrap(new app.backend.RegistryProvider(contextHolder, contextProvider));
            app.context.ContextHolder holder = component.contextHolder;
            component.contextProvider = new app.backend.ContextProvider(holder, 1);
            app.provider.Provider schedulingProvider = app.inject.CachingProvider.wrap(new app.scheduling.SchedulingProvider(holder));
            app.backend.ContextProvider storeContextProvider = component.contextProvider;
            app.provider.Provider sharedProvider = app.inject.CachingProvider.wrap(new CompositeProvider(storeContextProvider, schedulingProvider));
            component.sharedProvider = sharedProvider;
            app.scheduling.SchedulingProvider defaultSchedulingProvider = new app.scheduling.SchedulingProvider();
            app.context.ContextHolder uploadHolder = component.contextHolder;
            app.scheduling.SchedulerFactory schedulerFactory = new app.scheduling.SchedulerFactory(uploadHolder, sharedProvider, defaultSchedulingProvider);
            app.provider.Provider registryProvider = component.registryProvider;
            CompositeProvider schedulerProvider = new CompositeProvider(rootProvider, registryProvider, schedulerFactory, sharedProvider, sharedProvider);
            app.upload.Uploader uploader = new app.upload.Uploader(uploadHolder, registryProvider, sharedProvider, schedulerFactory, rootProvider, sharedProvider, sharedProvider);
            app.scheduling.SchedulerFactory initializerFactory = new app.scheduling.SchedulerFactory(rootProvider, sharedProvider, schedulerFactory, sharedProvider);
            // mainProvider combines the scheduler provider, the uploader and the initializer
            // factory, and is the last field set before the component is returned.
            component.mainProvider = app.inject.CachingProvider.wrap(new CompositeProvider(schedulerProvider, uploader, initializerFactory));
            return component;
        }
    }

    @Override
    public void load(app.emoji.LoadCallback callback) {
        androidx.emoji2.text.NamedThreadFactory threadFactory = new androidx.emoji2.text.NamedThreadFactory("EmojiCompatInitializer");
        // The pool has 0 core threads, at most 1 thread and a 15-second keep-alive, so loads run
        // one at a time on a thread named from the factory that ends when idle. The kind-1
        // RunnableTask receives the executor so it can pass it to the font loader or shut it down
        // on failure.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new RunnableTask(this, callback, executor, 1));
    }

    public boolean isCallerInstantApp() {
        // A call from this app's own process is answered from its own context. Otherwise the
        // calling uid is mapped to a package name and the package manager is asked, which needs
        // platform instant-app support. An unknown uid or an unsupported platform gives false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return app.util.ContextUtils.isInstantApp(this.context);
        }
        if (app.platform.PlatformSupport.supportsInstantApps()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    /**
     * Thin wrappers over the context's PackageManager; a missing package reaches the caller as
     * NameNotFoundException.
     */
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Leaves context null; it must be assigned before use.
     */
    public EmojiInitializer() {
    }

}
