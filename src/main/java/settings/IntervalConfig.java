package settings;

/**
 * A time-interval setting of a preference page: available once interval ms have passed since its
 * first occurrence (the time the setting first reached the app).
 */
public final class IntervalConfig {
    public final long firstOccur;
    public final long interval;

    public IntervalConfig(long firstOccur, long interval) {
        this.firstOccur = firstOccur;
        this.interval = interval;
    }

    public boolean isAvailable() {
        return System.currentTimeMillis() - firstOccur >= interval;
    }

    /** The stored form, "firstOccur,interval". */
    public String encode() {
        return firstOccur + "," + interval;
    }

    public static IntervalConfig decode(String value) {
        int comma = value == null ? -1 : value.indexOf(',');
        if (comma < 0) return null;
        try {
            return new IntervalConfig(Long.parseLong(value.substring(0, comma)), Long.parseLong(value.substring(comma + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
