/*
 * Result header carrying a non-null display text and a count, written to the parcel as a string
 * and then an int. launchWithoutStep requires a header of this type.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CleanResultTextHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultTextHeader> CREATOR = new ParcelCreator(13);
   public final String text;
   public final int count;

   public CleanResultTextHeader(String cleanStr, int count) {
      super();
      // A null text fails here, before any field is set.
      Intrinsics.checkNotNullParameter(cleanStr, "cleanStr");
      this.text = cleanStr;
      this.count = count;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.text);
      out.writeInt(this.count);
   }
}
