/*
 * Holds metadata for one APK file: icon, path, name, version, size, time, package name and flags.
 * Equality, hashing and the text form all cover all eleven fields, so two entries match only when
 * every field, icon included, is equal. isSelected and isTop are final and the constructor sets
 * both to false, so every instance carries false for them.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

public final class ApkData {
    public final Drawable icon;
    public final String path;
    public final String name;
    public final int versionCode;
    public final String versionName;
    public final long size;
    public final long time;
    public final String packageName;
    /**
     * Always false, since the only constructor assigns false and the field is final.
     */
    public final boolean isSelected;
    public final boolean isTop;
    public final boolean hadInstall;

    public ApkData(Drawable icon, String path, String name, int versionCode, String versionName, long size, long time, String packageName, boolean hadInstall) {
        // Only name is checked for null; the other reference parameters are stored as given.
        Intrinsics.checkNotNullParameter(name, "name");
        this.icon = icon;
        this.path = path;
        this.name = name;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.size = size;
        this.time = time;
        this.packageName = packageName;
        this.isSelected=false;
        this.isTop=false;
        this.hadInstall=hadInstall;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApkData)) return false;
        ApkData apkData = (ApkData) other;
        // The icon is compared through Intrinsics.areEqual, which calls the Drawable's own equals
        // when it is not null.
        if (!Intrinsics.areEqual(this.icon, apkData.icon)) return false;
        if (!Intrinsics.areEqual(this.path, apkData.path)) return false;
        if (!Intrinsics.areEqual(this.name, apkData.name)) return false;
        if (this.versionCode != apkData.versionCode) return false;
        if (!Intrinsics.areEqual(this.versionName, apkData.versionName)) return false;
        if (this.size != apkData.size) return false;
        if (this.time != apkData.time) return false;
        if (!Intrinsics.areEqual(this.packageName, apkData.packageName)) return false;
        if (this.isSelected != apkData.isSelected) return false;
        if (this.isTop != apkData.isTop) return false;
        if (this.hadInstall != apkData.hadInstall) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result with the multiplier 31, in the same order as equals, so
        // equal objects hash alike; a null icon contributes 0.
        var result = icon == null ? 0 : icon.hashCode();
        result = 31 * result + path.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + versionCode;
        result = 31 * result + versionName.hashCode();
        // Long.hashCode XORs the high and low 32 bits of the value.
        result = 31 * result + Long.hashCode(size);
        result = 31 * result + Long.hashCode(time);
        result = 31 * result + packageName.hashCode();
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (isTop ? 1 : 0);
        result = 31 * result + (hadInstall ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApkData(" +
                "icon=" + this.icon + ", " +
                "path=" + this.path + ", " +
                "name=" + this.name + ", " +
                "versionCode=" + this.versionCode + ", " +
                "versionName=" + this.versionName + ", " +
                "size=" + this.size + ", " +
                "time=" + this.time + ", " +
                "packageName=" + this.packageName + ", " +
                "isSelected=" + this.isSelected + ", " +
                "isTop=" + this.isTop + ", " +
                "hadInstall=" + this.hadInstall +
                ")";
    }
}
