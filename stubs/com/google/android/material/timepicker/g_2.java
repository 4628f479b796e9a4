// Stand-in for an internal (obfuscated) class of the Material Components library, which the
// library jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.google.android.material.timepicker;

import android.os.Parcel;

/** A time picker's state: hour, minute, selection and format, read in that order. */
public class g_2 {
    public final int hour;
    public final int minute;
    public final int selection;
    public final int format;

    public g_2(Parcel parcel) {
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.selection = parcel.readInt();
        this.format = parcel.readInt();
    }
}
