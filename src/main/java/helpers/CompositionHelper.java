package helpers;

/** The app's merged string-building helpers. */
public final class CompositionHelper {
    private CompositionHelper() {
    }

    /** prefix followed by value's text ("null" for null). */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** Appends value and the closing character, e.g. "StarEntity(index=1, selectStatus=" + true + ')'. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** The sum of the four parts, e.g. a run's penalty: length - 5 + 3 added to the running total. */
    public static int combine(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
