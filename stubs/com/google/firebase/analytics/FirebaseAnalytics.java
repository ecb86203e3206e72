// Stand-in for Firebase Analytics' entry point: one instance per process whose measurementClient
// records the app's events.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurementClient = new MeasurementClient();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
