/*
 * A Section that carries only a title; equality, hashing and the text form depend on the title
 * alone.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailSection extends Section {
  public final String title;

  public ThumbnailSection(String title) {
    this.title = title;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ThumbnailSection)) {
      return false;
    } else {
      ThumbnailSection section = (ThumbnailSection)other;
      return Intrinsics.areEqual(this.title, section.title);
    }
  }

  public int hashCode() {
    // equals tolerates null titles through areEqual, but hashing calls the title directly, so the
    // title must be non-null here.
    return this.title.hashCode();
  }

  public String toString() {
    return "ThumbnailSection(title=" + this.title + ')';
  }
}
