// Stand-in for Firebase's common registrar: makes a value (e.g. an installer package name) safe for
// a user-agent entry.
package com.google.firebase;

public final class FirebaseCommonRegistrar {

    /** Spaces and slashes become '_'. */
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
