/*
 * Result header for a byte total and an item count, written to the parcel as a long followed by an
 * int. The long keeps totals above the int range of about 2 GB intact.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CleanResultSizedHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultSizedHeader> CREATOR = new ParcelCreator(15);
   public final long bytes;
   public final int count;

   public CleanResultSizedHeader(long bytes, int count) {
      this.bytes = bytes;
      this.count = count;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeLong(this.bytes);
      out.writeInt(this.count);
   }
}
