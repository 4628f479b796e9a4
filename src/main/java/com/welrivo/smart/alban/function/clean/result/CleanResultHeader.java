package com.welrivo.smart.alban.function.clean.result;

import android.os.Parcel;
import android.os.Parcelable;

import f.e_2;

import bitmap.cache.ParcelCreator;

public class CleanResultHeader implements Parcelable {
   public static final Parcelable.Creator<CleanResultHeader> CREATOR = new ParcelCreator(17);

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      e_2.y(out, "out");
      // The base header writes a single int 1. Subclasses override this without calling super, so
      // they leave it out.
      out.writeInt(1);
   }
}
