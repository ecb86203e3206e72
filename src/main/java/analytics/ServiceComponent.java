package analytics;

/** The analytics service-side component a kind-23 TypedWrapper holds. */
public class ServiceComponent {
}
