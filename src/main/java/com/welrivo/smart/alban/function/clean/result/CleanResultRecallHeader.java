/*
 * Result header that holds a single title string resource id and writes it to the parcel as one
 * int. Unlike the code header, it has no default title.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CleanResultRecallHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultRecallHeader> CREATOR = new ParcelCreator(18);
   public final int titleResId;

   public CleanResultRecallHeader(int titleResId) {
      this.titleResId = titleResId;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(this.titleResId);
   }
}
