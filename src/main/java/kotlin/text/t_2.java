package kotlin.text;

/** The app's merged string helpers (contains, lastIndexOf). */
public final class t_2 {
    private t_2() {
    }

    /** contains(other, ignoreCase) */
    public static boolean i0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** lastIndexOf(string) with the default start and case; -1 when absent. */
    public static int t0(CharSequence text, String string, int mask) {
        return text.toString().lastIndexOf(string);
    }
}
