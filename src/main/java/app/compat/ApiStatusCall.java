package app.compat;

import java.util.concurrent.Callable;

/**
 * d.getMeasurementApiStatus's call: the service's status.
 */
public final class ApiStatusCall implements Callable<Object> {
    public final d owner;

    /** The continuation is not used. */
    public ApiStatusCall(d owner, Object continuation) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.owner.service.getMeasurementApiStatus();
    }
}
