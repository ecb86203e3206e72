/*
 * A Callable that does MeasurementFutures.registerSource's work. It calls the owner's service with
 * the stored source and event, then returns null because registration produces no value.
 */
package app.compat;

import android.net.Uri;
import android.view.InputEvent;

import java.util.concurrent.Callable;

/**
 * MeasurementFutures.registerSource's call: registers the source (and event, may be null) with
 * the service.
 */
public final class SourceRegistrationCall implements Callable<Object> {
    public final MeasurementFutures owner;
    public final Uri attributionSource;
    /**
     * Passed through to the service unchanged, including when null.
     */
    public final InputEvent event;

    /** The continuation is not used. */
    public SourceRegistrationCall(MeasurementFutures owner, Uri attributionSource, InputEvent event, Object continuation) {
        this.owner = owner;
        this.attributionSource = attributionSource;
        this.event = event;
    }

    @Override
    public Object call() {
        this.owner.service.registerSource(this.attributionSource, this.event);
        return null;
    }
}
