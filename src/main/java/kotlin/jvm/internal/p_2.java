package kotlin.jvm.internal;

/**
 * The app's merged helpers for storage access, press feedback, bitmaps and cursors. The Android
 * work runs in f.KotlinAndroid (see AndroidBridge).
 */
public final class p_2 {
    private p_2() {
    }

    /** Gives the view a pressed look (dimmed while touched). */
    public static void a(Object view) {
        AndroidBridge.call("pressFeedback", view);
    }

    /** Throws when called on the main thread: network work must run elsewhere. */
    public static void f() {
        AndroidBridge.call("checkNotMainThread");
    }

    /** True when the app may read and write the shared storage files. */
    public static boolean i(Object context) {
        return (Boolean) AndroidBridge.call("hasFileAccess", context);
    }

    /** Asks for access to the shared storage files. */
    public static void k(Object activity) {
        AndroidBridge.call("requestFileAccess", activity);
    }

    /** The bitmap's size in bytes. */
    public static int v(Object bitmap) {
        return (Integer) AndroidBridge.call("byteCount", bitmap);
    }

    /** The long in the named column of the cursor's current row. */
    public static long z(Object cursor, String column) {
        return (Long) AndroidBridge.call("getLong", cursor, column);
    }
}
