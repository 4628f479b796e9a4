package apk;

/** A cache or temporary file found by the normal garbage scan. */
public class CacheFileItem extends ApkItem {
    public CacheFileItem(String path) {
        super(path);
    }
}
