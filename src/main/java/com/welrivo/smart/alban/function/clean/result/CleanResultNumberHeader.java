/*
 * Result header carrying a non-null number string and a count, written to the parcel as a string
 * and then an int. A null string is rejected at construction by the Kotlin null check.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CleanResultNumberHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultNumberHeader> CREATOR = new ParcelCreator(16);
   public final String number;
   public final int count;

   public CleanResultNumberHeader(String num, int count) {
      super();
      Intrinsics.checkNotNullParameter(num, "num");
      this.number = num;
      this.count = count;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.number);
      out.writeInt(this.count);
   }
}
