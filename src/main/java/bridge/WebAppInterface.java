package bridge;

/**
 * The object pages in the shop WebView reach as "Android". It exposes no methods yet.
 */
public class WebAppInterface {
}
