package logutil;

/** Log tags: Android limits a tag to 23 characters. */
public final class LogTags {
    private LogTags() {
    }

    public static String tag(String name) {
        String tag = "Glide" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
