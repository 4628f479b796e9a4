package i9;

import kotlin.text.h_2;

/** The planted debug log trees (a) and the tree that forwards to them (b). */
public final class a_2 {
    public static volatile h_2[] a = new h_2[0];
    public static final h_2 b = new h_2();

    private a_2() {
    }

    /** Logs a debug message made of the arguments. */
    public static void a(Object... args) {
        h_2.c(args);
    }
}
