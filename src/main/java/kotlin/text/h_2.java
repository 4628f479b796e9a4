package kotlin.text;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A debug log tree: b holds the tag set for the next message on this thread. Messages go to the
 * "DebugLog" java.util.logging logger at FINE level, which is off unless a run turns it on.
 */
public class h_2 {
    private static final Logger LOGGER = Logger.getLogger("DebugLog");

    public final Object b = new ThreadLocal<String>();

    /** Logs a debug message made of the arguments. */
    public static void c(Object... args) {
        f(args);
    }

    /** Logs a message made of the arguments. */
    public static void f(Object... args) {
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(Arrays.deepToString(args));
        }
    }
}
