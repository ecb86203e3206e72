// Stand-in for Firebase Analytics' entry point: one instance per process whose field a is the
// measurement client (m0_2) that records the app's events.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.m0_2;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final m0_2 a = new m0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
