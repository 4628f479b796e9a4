package androidx.compose.material;

/** The app's merged helpers for hashCode of its value classes and for building text. */
public final class a_2 {
    private a_2() {
    }

    /** (hash of a packed long, such as a Color + acc) * factor: one step of a hashCode. */
    public static int b(long value, int acc, int factor) {
        return (Long.hashCode(value) + acc) * factor;
    }

    /** (value.hashCode() + acc) * factor for a list or other object field. */
    public static int e(Object value, int acc, int factor) {
        return (value.hashCode() + acc) * factor;
    }

    /** A builder that starts with text. */
    public static StringBuilder o(String text) {
        return new StringBuilder(text);
    }
}
