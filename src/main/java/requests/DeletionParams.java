package requests;

/**
 * Request for deleting registrations (the calls taking it are not supported).
 */
public final class DeletionParams {
}
