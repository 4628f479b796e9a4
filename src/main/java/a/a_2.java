package a;

/**
 * The app's merged toString helper in package a.
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends the flag and the closing character, e.g. "...needStorage=" + true + ')'. */
    public static String t(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }
}
