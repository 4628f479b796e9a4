/*
 * Result header that carries only a title string resource id and writes that id alone to a parcel.
 * The no-argument constructor uses a fixed default string. Its CREATOR is a ParcelCreator built
 * with a code distinct from the other headers' codes.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrivo.smart.alban.R;

import bitmap.cache.ParcelCreator;

public final class CleanResultCodeHeader extends CleanResultHeader {
   public static final Parcelable.Creator<CleanResultCodeHeader> CREATOR = new ParcelCreator(12);
   public final int titleResId;

   public CleanResultCodeHeader() {
      this(R.string.a3);
   }

   public CleanResultCodeHeader(int titleResId) {
      this.titleResId = titleResId;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // The parcel holds only this one int; the base header's own int is not written.
      out.writeInt(this.titleResId);
   }
}
