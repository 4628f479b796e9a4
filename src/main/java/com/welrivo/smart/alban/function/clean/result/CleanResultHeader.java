/*
 * Base parcelable type for clean result headers, which the launcher puts into the result intent.
 * Subclasses override writeToParcel to write their own fields instead of this class's single int.
 */
package com.welrivo.smart.alban.function.clean.result;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public class CleanResultHeader implements Parcelable {
   public static final Parcelable.Creator<CleanResultHeader> CREATOR = new ParcelCreator(17);

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeInt(1);
   }
}
