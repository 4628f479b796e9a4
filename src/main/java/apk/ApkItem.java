/*
 * Base for path-keyed garbage items, whose identity is the path alone.
 */
package apk;

import java.util.Objects;

import bean.GarbageItemBean;

/** A file found on storage, known by its path. */
public class ApkItem extends GarbageItemBean {
    public final String path;

    public ApkItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        // Uses instanceof, so subclasses such as CacheFileItem and ResidueItem with the same path
        // compare equal. Two null paths also match.
        return other instanceof ApkItem && Objects.equals(path, ((ApkItem) other).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
