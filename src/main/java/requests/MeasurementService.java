/*
 * Contract for querying whether measurement is available and for registering attribution sources
 * and triggers by uri.
 */
package requests;

import android.net.Uri;
import android.view.InputEvent;

/**
 * The attribution-measurement service the caller hands to app.compat.d.
 */
public interface MeasurementService {
    int getMeasurementApiStatus();

    void registerSource(Uri attributionSource, InputEvent event);

    void registerTrigger(Uri trigger);
}
