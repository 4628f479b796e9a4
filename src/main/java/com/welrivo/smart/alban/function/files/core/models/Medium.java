/*
 * Holds one media row in mutable fields, with type checks derived from the type code, the path and
 * the parent folder, and value equality over all twelve fields. Every field is set by the single
 * constructor. Only some fields have setters, so videoDuration, isFavorite and deletedTS keep
 * their constructed values. Because equals and hashCode read every field, including the ones with
 * setters, changing a field such as path or fileMd5 while the medium sits in a hash set or map
 * leaves it filed under its old hash.
 */
package com.welrivo.smart.alban.function.files.core.models;

import java.io.Serializable;
import java.util.Objects;

import app.media.Section;

/**
 * One row of the media table. Types: 1 image, 2 video, 8 audio, 16 document, 32 other, 129 APK.
 * Two media are equal when all their fields are.
 */
public final class Medium extends Section implements Serializable {
    public static final Object Companion = new Object();

    /**
     * A boxed Long that may be null, as ApkFileScanner passes for the APKs it scans; equals and
     * hashCode compare it through Objects, so a null id is handled.
     */
    private Long id;
    private String name;
    private String path;
    private String parentPath;
    private long modified;
    private long taken;
    private long size;
    private int type;
    private int videoDuration;
    private boolean isFavorite;
    private long deletedTS;
    private String fileMd5;

    public Medium(Long id, String name, String path, String parentPath, long modified, long taken, long size, int type,
            int videoDuration, boolean isFavorite, long deletedTS, String fileMd5) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
        this.fileMd5 = fileMd5;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getParentPath() { return parentPath; }

    public void setParentPath(String parentPath) { this.parentPath = parentPath; }

    public long getModified() { return modified; }

    public void setModified(long modified) { this.modified = modified; }

    public long getTaken() { return taken; }

    public void setTaken(long taken) { this.taken = taken; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getVideoDuration() { return videoDuration; }

    public boolean isFavorite() { return isFavorite; }

    public long getDeletedTS() { return deletedTS; }

    public String getFileMd5() { return fileMd5; }

    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }

    public boolean isImage() { return type == 1; }

    public boolean isVideo() { return type == 2; }

    public boolean isAudio() { return type == 8; }

    /**
     * True for type 129 or for any path ending in ".apk" in any letter case, so a medium of
     * another type also counts; for example type 32 with path "/x/App.APK" gives true.
     */
    public boolean isApk() { return type == 129 || path != null && path.toLowerCase().endsWith(".apk"); }

    /**
     * Matches "/download" anywhere in the lowercased parent path, so ".../Download/sub" and
     * ".../downloads" both count; a null parent gives false.
     */
    public boolean isDownload() { return parentPath != null && parentPath.toLowerCase().contains("/download"); }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Medium)) {
            return false;
        }
        Medium m = (Medium) other;
        // Reference fields go through Objects.equals so nulls compare equal to nulls, while
        // primitive fields use ==.
        return Objects.equals(id, m.id) && Objects.equals(name, m.name) && Objects.equals(path, m.path)
                && Objects.equals(parentPath, m.parentPath) && modified == m.modified && taken == m.taken && size == m.size
                && type == m.type && videoDuration == m.videoDuration && isFavorite == m.isFavorite
                && deletedTS == m.deletedTS && Objects.equals(fileMd5, m.fileMd5);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, path, parentPath, modified, taken, size, type, videoDuration, isFavorite, deletedTS, fileMd5);
    }

    @Override
    public String toString() {
        // Only four fields are printed, so two media with the same text can still be unequal.
        return "Medium(name=" + name + ", path=" + path + ", size=" + size + ", type=" + type + ")";
    }
}
