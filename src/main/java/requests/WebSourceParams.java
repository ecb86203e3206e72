package requests;

/**
 * Request for registering web sources (the calls taking it are not supported).
 */
public final class WebSourceParams {
}
