/*
 * Runs once per process at startup, before any activity. It logs an app_open analytics event,
 * starts an FCM token fetch and logs when the notification permission is missing. It then finds
 * which package installed the app, using the API that fits the SDK level, and reports it as the
 * install_source parameter of an install_detected event. Failures while looking up the installer
 * fall back to "sideload", except on API 29 and below, where the method returns early.
 */
package com.ixveza.shop;

import permissions.PermissionCompat;

import app.compat.FeatureDispatcher;

import dispatch.DispatchRunnable;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.tasks.TaskSource;

public class Zaryaalapp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // فعال‌سازی Firebase Analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MeasurementClient measurement = mFirebaseAnalytics.measurementClient;
        // app_open is sent with no parameters; install_detected below goes through the same client
        // with a Bundle.
        measurement.execute(new LogEventTask(measurement, null, "app_open", null, false));
        // Fetch the FCM token on the messaging executor
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TaskSource tokenSource = new TaskSource();
        // The same fetch also runs in MainActivity.onCreate, so a token request is made at process
        // start and again when that activity is created.
        messaging.executor.execute(new DispatchRunnable(7, messaging, tokenSource));
        tokenSource.task.addListener(new FeatureDispatcher(22));
        // An Application cannot show the permission dialog, so this only logs;
        // MainActivity.onResume makes the actual request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Permission has not been granted yet. You must request it from an Activity.
                // This requires a context that can display UI (like an Activity).
                Log.d("NotificationPermission", "Permission not granted yet. Prompt user from an Activity.");
            }
        }
        // Kept when the lookup returns null or throws. For example, an install with no recorded
        // installer reports "sideload".
        String installerPackage = "sideload"; // If unknown
        // getInstallSourceInfo exists only from API 30, where getInstallerPackageName is
        // deprecated, so the branch is chosen by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 (API 30) and above
            try {
                String installingPackageName = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
                if (installingPackageName != null) {
                    installerPackage = installingPackageName;
                }
            } catch (Exception e) {
                // Keep the default source
            }
        } else {
            // For Android 10 (API 29) and below
            try {
                String installerPackageName = getPackageManager().getInstallerPackageName(getPackageName());
                if (installerPackageName != null) {
                    installerPackage = installerPackageName;
                }
            } catch (Exception e) {
                Log.e("INSTALL_SOURCE", "Error detecting installer source", e);
                // Unlike the API 30+ branch, a failure here ends onCreate, so no install_detected
                // event is logged.
                return;
            }
        }
        try {
            // Log the install source to Analytics
            Bundle params = new Bundle();
            // The resolved installer, or the "sideload" default, becomes the event's
            // install_source value.
            params.putString("install_source", installerPackage);
            MeasurementClient installMeasurement = mFirebaseAnalytics.measurementClient;
            installMeasurement.execute(new LogEventTask(installMeasurement, null, "install_detected", params, false));

            Log.d("INSTALL_SOURCE", "App installed from: " + installerPackage);

        } catch (Exception e) {
            Log.e("INSTALL_SOURCE", "Error detecting installer source", e);
        }

    }
}
