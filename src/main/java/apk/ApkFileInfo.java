package apk;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import bean.GarbageItemBean;

/** An installable package file (.apk and the like) on storage; equal when the path is equal. */
public class ApkFileInfo extends GarbageItemBean {
    public final String filePath;
    public Drawable appIcon;

    public ApkFileInfo(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApkFileInfo && Objects.equals(filePath, ((ApkFileInfo) other).filePath);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(filePath);
    }
}
