/*
 * Implements several callback interfaces in one class and uses the type code fixed at construction
 * to pick the behavior inside each: FCM token and topic continuations, a database function over
 * transport contexts, device and app info extractors, component factories for executors and
 * transport, a logger for the notification permission result, and custom-tab launching with a
 * WebView fallback. Each method checks only the type values it knows and treats every other value
 * as its default branch, so an instance built for one interface still runs that default if handed
 * to another. Chaining happens in onTaskComplete, where types 20 and 22 create listeners of types
 * 21 and 23.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import app.version.LibraryVersion;
import app.version.LibraryVersionSet;
import app.version.TypedWrapper;

import app.core.Handle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.fallback.FallbackStrategy;

public final class FeatureDispatcher implements app.components.ComponentFactory, app.tasks.Continuation, app.info.ValueExtractor, androidx.activity.result.ActivityResultCallback, app.tasks.OnCompleteListener, app.store.StoreFunction, FallbackStrategy {
    /**
     * Meaning depends on which interface method is called; see each switch.
     */
    public final int type;

    public FeatureDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Object then(app.tasks.Task task) {

        // Type 15 yields 403 and every other type yields -1; the task itself is never inspected.
        switch (this.type) {
            case 15:
                return Integer.valueOf(403);
            default:
                return Integer.valueOf(-1);
        }
    }

    @Override
    public Object apply(Object result) {
        switch (this.type) {
            // Reads each transport context that has at least one event: the join on context_id
            // repeats a context once per event, and distinct collapses those repeats. Columns 1 to
            // 3 hold backend name, priority and extras.
            case 24: {
                Cursor openCursor = ((SQLiteDatabase) result).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList contexts = new ArrayList();
                    while (openCursor.moveToNext()) {
                        app.builder.ContextBuilder builder = app.transport.TransportContext.builder();
                        builder.setBackendName(openCursor.getString(1));
                        // Priority is stored as an int and mapped back through
                        // Priorities.fromValue.
                        builder.priority = app.priority.Priorities.fromValue(openCursor.getInt(2));
                        String encodedExtras = openCursor.getString(3);
                        // Extras are stored Base64-encoded; a null column stays null rather than
                        // becoming an empty array.
                        builder.extras = encodedExtras == null ? null : Base64.decode(encodedExtras, Base64.DEFAULT);
                        contexts.add(builder.build());
                    }
                    return contexts;
                } finally {
                    // The cursor is closed even when decoding or building throws.
                    openCursor.close();
                }
            }
            default:
                // Every other type treats the input as a Cursor and reports whether it has rows;
                // for example, a query returning 0 rows gives false.
                return Boolean.valueOf(((Cursor) result).getCount() > 0);
        }
    }

    @Override
    public void onTaskComplete(app.tasks.Task task) {
        switch (this.type) {
            // Types 20 and 22 handle the token fetch. On success they subscribe to topic 'all' and
            // attach a new dispatcher, 21 or 23, for that result. On failure nothing further is
            // chained.
            case 20:
                if (!task.isSuccessful()) {
                    Log.w("FCM", "Fetching FCM token failed", task.getException());
                } else {
                    Log.d("FCM", "FCM Token received");
                    FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new FeatureDispatcher(21));
                }
                break;

            case 21:
                if (task.isSuccessful()) {
                    Log.d("FCM", "Subscribed to 'all' topic");
                } else {
                    Log.w("FCM", "Topic subscription failed", task.getException());
                }
                break;

            case 22:
                if (!task.isSuccessful()) {
                    Log.w("FCM", "Fetching FCM token failed", task.getException());
                } else {
                    Log.d("FCM", "FCM Token received");
                    FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new FeatureDispatcher(23));
                }
                break;

            default:
                // The default covers type 23 and any type other than 20, 21 and 22, and only logs
                // the subscription outcome.
                if (task.isSuccessful()) {
                    Log.d("FCM", "Subscribed to 'all' topic");
                } else {
                    Log.w("FCM", "Topic subscription failed", task.getException());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object isGranted) {
        // The result must be a non-null Boolean; null would throw NullPointerException on
        // unboxing.
        Boolean granted = (Boolean) isGranted;
        Log.d("Permission", granted ? "Notification granted" : "Notification denied");
    }

    public String extract(Context context) {
        // Missing values become an empty string instead of null in the first three branches.
        switch (this.type) {
            case 2:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 3:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // minSdkVersion exists on ApplicationInfo only from API 24 (N), so older devices
                // get an empty string.
                if (applicationInfo2 != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return String.valueOf(applicationInfo2.minSdkVersion);
                }
                return "";
            case 4:
                // Form factors are checked in the order television, watch, automotive (API 23 and
                // up), embedded (API 26 and up); the first match wins, and a device with none of
                // these features gets an empty string.
                int sdkInt = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (sdkInt >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (sdkInt < Build.VERSION_CODES.O || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "";
                }
                return "embedded";
            default:
                // Reports the installer package name through safeValue; when the package manager
                // has no installer recorded, the result is an empty string.
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                String installerPackageName = packageManager.getInstallerPackageName(packageName);
                return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
        }
    }

    @Override
    public Object create(Handle container) {
        // Types 7 to 9 return the shared executors, 10 the default executor instance, and 11 to 13
        // each build the transport runtime component from the container. Type 14 returns a new
        // installation id, and every other type returns a LibraryVersionSet.
        switch (this.type) {
            case 7:
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 8:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 9:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 10:
                return app.executors.DefaultExecutor.INSTANCE;
            case 11:
                return TransportRegistrar.buildRuntimeComponent(container);
            case 12:
                return TransportRegistrar.buildRuntimeComponent(container);
            case 13:
                return TransportRegistrar.buildRuntimeComponent(container);
            case 14:
                return FirebaseInstallationsRegistrar.newInstallationId(container);
            default:
                Set versions = container.setOf(LibraryVersion.class);
                // TypedWrapper.instance is created lazily with a double check. The unsynchronized
                // read skips the lock once the instance is set, and the second read inside the
                // lock keeps two threads from each creating one.
                TypedWrapper registrar = TypedWrapper.instance;
                if (registrar == null) {
                    synchronized (TypedWrapper.class) {
                        registrar = TypedWrapper.instance;
                        if (registrar == null) {
                            registrar = new TypedWrapper(0);
                            TypedWrapper.instance = registrar;
                        }
                    }
                }
                return new LibraryVersionSet(versions, registrar);
        }
    }

    public void launchCustomTab(Context context, app.intents.LaunchRequest uri, String browserPackageName, app.launch.LaunchCallback onLaunched) {
        // Type 0 opens the request in a Custom Tab, and any other type starts the WebView fallback
        // activity; both run onLaunched after startActivity returns.
        switch (this.type) {
            case 0:
                Intent intent = uri.builder.build().intent;
                // A null browser package leaves the intent unrestricted, so the system resolves
                // the handler.
                if (browserPackageName != null) {
                    intent.setPackage(browserPackageName);
                }
                // When the device reports the org.chromium.arc feature, the intent also asks to
                // launch as a Trusted Web Activity.
                if (context.getPackageManager().hasSystemFeature("org.chromium.arc")) {
                    intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true);
                }
                intent.setData(uri.uri);
                context.startActivity(intent, null);
                onLaunched.run();
                return;
            default:
                // Bar colors come from the stored launcher settings and are resolved through
                // ColorUtils. Extra origins are copied into an ArrayList because
                // putStringArrayListExtra takes one, and they are omitted when null.
                LauncherSettings settings = LauncherSettings.load(context);
                Intent fallbackIntent = new Intent(context, WebViewFallbackActivity.class);
                fallbackIntent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.LAUNCH_URL", uri.uri);
                fallbackIntent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_STATUS_BAR_COLOR", app.res.ColorUtils.getColor(context, settings.statusBarColor));
                fallbackIntent.putExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_NAVIGATION_BAR_COLOR", app.res.ColorUtils.getColor(context, settings.navigationBarColor));
                List<String> list = settings.extraOrigins;
                if (list != null) {
                    fallbackIntent.putStringArrayListExtra("com.google.browser.examples.twawebviewfallback.WebViewFallbackActivity.KEY_EXTRA_ORIGINS", new ArrayList<>(list));
                }
                context.startActivity(fallbackIntent);
                onLaunched.run();
                return;
        }
    }
}
