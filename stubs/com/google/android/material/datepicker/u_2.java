// Stand-in for an internal (obfuscated) class of the Material Components library, which the
// library jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

/** A calendar month: year and month. */
public class u_2 implements Parcelable {
    public final int year;
    public final int month;

    public u_2(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static u_2 a(int year, int month) {
        return new u_2(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
