/*
 * A single-callback contract for processing a delivered intent.
 */
package app.core;

import android.content.Intent;

/**
 * Handles one intent delivered to a service.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
