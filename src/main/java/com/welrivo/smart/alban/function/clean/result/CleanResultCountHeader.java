/*
 * Result header that holds two ints, count and size, written to a parcel in that order, so its
 * CREATOR has to read them back in the same order.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CleanResultCountHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultCountHeader> CREATOR = new ParcelCreator(14);
   public final int count;
   public final int size;

   public CleanResultCountHeader(int count, int size) {
      this.count = count;
      this.size = size;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.count);
      out.writeInt(this.size);
   }
}
