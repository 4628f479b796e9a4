/*
 * Describes a media folder: path, thumbnail, name, media count, timestamps, size, location, type
 * bits, sort key and subfolder statistics. Three constructors lead to the full one; the shorter
 * ones fix id to null and both subfolder counters to 0, and derive containsMediaFilesDirectly from
 * a mask. Equality, hashing and the text form cover all fourteen fields. Most fields are mutable,
 * and the getter/setter pairs reach tmb, mediaCnt and sortValue under longer names.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class Directory {
  /**
   * Final and nullable; both mask-based constructors set it to null.
   */
  public final Long id;
  /**
   * The mutable fields feed equals and hashCode, so changing one while the object is a key in a
   * hash-based collection makes it unreachable there.
   */
  public String path;
  public String tmb;
  public String name;
  public int mediaCnt;
  public long modified;
  public long taken;
  public long size;
  public int location;
  public int types;
  public String sortValue;
  public final int subfoldersCount;
  public final int subfoldersMediaCount;
  public final boolean containsMediaFilesDirectly;

  public Directory(Long id, String path, String tmb, String name, int mediaCnt, long modified,
      long taken, long size, int location, int types, String sortValue,
      int subfoldersCount, int subfoldersMediaCount, boolean containsMediaFilesDirectly) {
    // Only path and sortValue are checked here; tmb and name may be null at construction.
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(sortValue, "sortValue");
    this.id = id;
    this.path = path;
    this.tmb = tmb;
    this.name = name;
    this.mediaCnt = mediaCnt;
    this.modified = modified;
    this.taken = taken;
    this.size = size;
    this.location = location;
    this.sortValue = sortValue;
    this.types = types;
    this.subfoldersCount = subfoldersCount;
    this.subfoldersMediaCount = subfoldersMediaCount;
    this.containsMediaFilesDirectly = containsMediaFilesDirectly;
  }

  // Copies the directory with both subfolder counters reset to 0
  public static Directory copy(Directory source) {
    Long id = source.id;
    String path = source.path;
    String tmb = source.tmb;
    String name = source.name;
    int mediaCnt = source.mediaCnt;
    long modified = source.modified;
    long taken = source.taken;
    long size = source.size;
    int location = source.location;
    int types = source.types;
    String sortValue = source.sortValue;
    boolean containsMediaFilesDirectly = source.containsMediaFilesDirectly;
    // These checks run on the source's values, so copying a Directory whose tmb or name is null
    // throws even though the constructor accepted it.
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(tmb, "tmb");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(sortValue, "sortValue");
    // id and containsMediaFilesDirectly are carried over unchanged; only the two subfolder
    // counters are replaced by 0.
    return new Directory(id, path, tmb, name, mediaCnt, modified, taken, size, location, types, sortValue, 0, 0, containsMediaFilesDirectly);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Directory)) {
      return false;
    } else {
      Directory directory = (Directory)other;
      if (!Intrinsics.areEqual(this.id, directory.id)) {
        return false;
      } else if (!Intrinsics.areEqual(this.path, directory.path)) {
        return false;
      } else if (!Intrinsics.areEqual(this.tmb, directory.tmb)) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, directory.name)) {
        return false;
      } else if (this.mediaCnt != directory.mediaCnt) {
        return false;
      } else if (this.modified != directory.modified) {
        return false;
      } else if (this.taken != directory.taken) {
        return false;
      } else if (this.size != directory.size) {
        return false;
      } else if (this.location != directory.location) {
        return false;
      } else if (this.types != directory.types) {
        return false;
      } else if (!Intrinsics.areEqual(this.sortValue, directory.sortValue)) {
        return false;
      } else if (this.subfoldersCount != directory.subfoldersCount) {
        return false;
      } else if (this.subfoldersMediaCount != directory.subfoldersMediaCount) {
        return false;
      } else {
        return this.containsMediaFilesDirectly == directory.containsMediaFilesDirectly;
      }
    }
  }

  public int hashCode() {
    // A null id contributes 0, but path, tmb, name and sortValue are hashed directly, so all four
    // must be non-null.
    int result = this.id == null ? 0 : this.id.hashCode();
    result = (result * 31 + this.path.hashCode()) * 31 + this.tmb.hashCode();
    result = (result * 31 + this.name.hashCode()) * 31 + this.mediaCnt;
    result = ((result * 31 + Long.hashCode(this.modified)) * 31 + Long.hashCode(this.taken)) * 31 + Long.hashCode(this.size);
    result = (result * 31 + this.location) * 31 + this.types;
    result = (result * 31 + this.sortValue.hashCode()) * 31 + this.subfoldersCount;
    result = result * 31 + this.subfoldersMediaCount;
    return result * 31 + (this.containsMediaFilesDirectly ? 1 : 0);
  }

  public String toString() {
    return "Directory(id=" + this.id + ", path=" + this.path + ", tmb=" + this.tmb + ", name=" + this.name + ", mediaCnt=" + this.mediaCnt + ", modified=" + this.modified + ", taken=" + this.taken + ", size=" + this.size + ", location=" + this.location + ", types=" + this.types + ", sortValue=" + this.sortValue + ", subfoldersCount=" + this.subfoldersCount + ", subfoldersMediaCount=" + this.subfoldersMediaCount + ", containsMediaFilesDirectly=" + this.containsMediaFilesDirectly + ')';
  }

  // containsMediaFilesDirectly is true when bit 0x2000 of the mask is set
  public Directory(String path, String tmb, String name, int mediaCnt, long modified, long taken, long size, int location, int types, String sortValue, int defaultsMask) {
    // For example, mask 0x1800 & 0x2000 = 0 gives false, while 0x2000 & 0x2000 is nonzero and
    // gives true; this constructor ignores every other bit.
    this(null, path, tmb, name, mediaCnt, modified, taken, size, location, types, sortValue, 0, 0, (defaultsMask & 0x2000) != 0);
  }

  // The form Kotlin callers use: both subfolder counters 0, containsMediaFilesDirectly true
  public Directory(String path, String tmb, String name, int mediaCnt, long modified, long taken, long size, int location, int types, String sortValue) {
    // 0x3800 & 0x2000 = 0x2000, which is nonzero, and that is where the true comes from.
    this(path, tmb, name, mediaCnt, modified, taken, size, location, types, sortValue, 0x3800);
  }

  public Directory copy() {
    // Delegates to the static copy, so the instance copy also resets the subfolder counters.
    return copy(this);
  }

  public String getThumbnail() { return tmb; }

  public void setThumbnail(String thumbnail) { this.tmb = thumbnail; }

  public int getMediaCount() { return mediaCnt; }

  public void setMediaCount(int mediaCount) { this.mediaCnt = mediaCount; }

  public String getSortKey() { return sortValue; }

  /**
   * No null check here, so a null sort key makes hashCode throw later.
   */
  public void setSortKey(String sortKey) { this.sortValue = sortKey; }
}
