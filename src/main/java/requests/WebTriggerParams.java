package requests;

/**
 * Request for registering web triggers (the calls taking it are not supported).
 */
public final class WebTriggerParams {
}
