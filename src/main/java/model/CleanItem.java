package model;

import com.welrivo.smart.alban.function.clean.tiktok.TikTokType;

import java.io.File;
import java.util.Objects;

/**
 * One found file of a cleaner (a TikTok video): its kind, path, file and size, and whether it is
 * picked for deletion.
 */
public final class CleanItem {
    public final TikTokType type;
    public final String path;
    public final File file;
    public final long size;
    public boolean checked;

    public CleanItem(TikTokType type, String path, File file, long size) {
        this.type = type;
        this.path = path;
        this.file = file;
        this.size = size;
    }

    /** Equal when the kind, path, file and size match (checked aside): one file found twice counts once. */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanItem)) {
            return false;
        }
        CleanItem other = (CleanItem) obj;
        return this.type == other.type && Objects.equals(this.path, other.path) && Objects.equals(this.file, other.file) && this.size == other.size;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.path, this.file, this.size);
    }
}
