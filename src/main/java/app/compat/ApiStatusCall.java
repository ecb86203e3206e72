/*
 * A Callable that asks the owner's MeasurementService for its status and returns that value as the
 * call's result.
 */
package app.compat;

import java.util.concurrent.Callable;

/**
 * MeasurementFutures.getMeasurementApiStatus's call: the service's status.
 */
public final class ApiStatusCall implements Callable<Object> {
    /**
     * Read when the call runs, not when it is constructed.
     */
    public final MeasurementFutures owner;

    /** The continuation is not used. */
    public ApiStatusCall(MeasurementFutures owner, Object continuation) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.owner.service.getMeasurementApiStatus();
    }
}
