package app.compat;

import android.net.Uri;

import java.util.concurrent.Callable;

/**
 * d.registerTrigger's call: registers the trigger with the service.
 */
public final class TriggerRegistrationCall implements Callable<Object> {
    public final d owner;
    public final Uri trigger;

    /** The continuation is not used. */
    public TriggerRegistrationCall(d owner, Uri trigger, Object continuation) {
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public Object call() {
        this.owner.service.registerTrigger(this.trigger);
        return null;
    }
}
