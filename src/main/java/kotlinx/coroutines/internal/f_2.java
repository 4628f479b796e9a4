package kotlinx.coroutines.internal;

/** Appends a value to a message under construction and returns the message (merged helper). */
public final class f_2 {
    private f_2() {
    }

    public static String a(Object value, StringBuilder message) {
        message.append(value);
        return message.toString();
    }
}
