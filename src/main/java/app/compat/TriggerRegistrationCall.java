/*
 * A Callable that does MeasurementFutures.registerTrigger's work. It passes the stored trigger uri
 * to the owner's service and returns null, since registration yields no value.
 */
package app.compat;

import android.net.Uri;

import java.util.concurrent.Callable;

/**
 * MeasurementFutures.registerTrigger's call: registers the trigger with the service.
 */
public final class TriggerRegistrationCall implements Callable<Object> {
    public final MeasurementFutures owner;
    /**
     * Passed to the service unchanged.
     */
    public final Uri trigger;

    /** The continuation is not used. */
    public TriggerRegistrationCall(MeasurementFutures owner, Uri trigger, Object continuation) {
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public Object call() {
        this.owner.service.registerTrigger(this.trigger);
        return null;
    }
}
