package sequence;

/**
 * Counts the steps of a permission round trip to the system settings; reset when the app is back
 * from settings, whatever the answer was.
 */
public final class InflectionSequence {
    public static int step;

    private InflectionSequence() {
    }

    public static void reset() {
        step = 0;
    }
}
