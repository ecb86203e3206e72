package time;

/** The analytics clock. Callers only check it is present and read System time themselves. */
public final class TimeSource {
}
