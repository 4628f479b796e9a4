package androidx.compose.animation;

/**
 * The app's merged helpers for hashCode and toString of its value classes.
 */
public final class a_2 {
    private a_2() {
    }

    /** (hash of value + acc) * factor: one step of a data-class hashCode. */
    public static int c(int value, int acc, int factor) {
        return (Integer.hashCode(value) + acc) * factor;
    }

    /** (value.hashCode() + acc) * factor: one step of a data-class hashCode. */
    public static int g(Object value, int acc, int factor) {
        return (value.hashCode() + acc) * factor;
    }

    /** Appends value and the closing character and returns the text. */
    /** first + a + second + b, e.g. ("LIMIT ", 120, " OFFSET ", 0). */
    public static String s(String first, int a, String second, int b) {
        return first + a + second + b;
    }

    public static String t(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    /** Appends value and the closing character and returns the text. */
    public static String u(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
