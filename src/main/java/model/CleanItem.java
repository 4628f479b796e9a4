package model;

import com.welrivo.smart.alban.function.clean.tiktok.TikTokType;

import java.io.File;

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
}
