package requests;

/**
 * Request for registering sources (the calls taking it are not supported).
 */
public final class SourceRegistrationParams {
}
