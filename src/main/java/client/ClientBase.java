/*
 * Subclasses supply the request arguments and perform the service request; the nullable
 * failureListener is a public field that is assigned directly.
 */
package client;

/**
 * A play-services client the caller writes: it says how to request its service and with what
 * arguments; failureListener (may be null) hears about failed bindings.
 */
public abstract class ClientBase {
    public FailureListener failureListener;

    public abstract void requestService(Object accountAccessor, Object requestArgs);

    public abstract Object getRequestArgs();
}
