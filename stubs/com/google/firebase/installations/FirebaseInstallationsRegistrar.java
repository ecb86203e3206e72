// Stand-in for Firebase Installations: hands out a fresh installation id on each call.
package com.google.firebase.installations;

import app.core.Handle;

import java.util.UUID;

public final class FirebaseInstallationsRegistrar {

    public static String newInstallationId(Handle container) {
        return UUID.randomUUID().toString();
    }
}
