// Stand-in for an internal (obfuscated) class of the Material Components library, which the
// library jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.google.android.material.datepicker;

/** The bounds of a date picker: first, last and opening month, the date validator, first weekday. */
public class c {
    public final u_2 start;
    public final u_2 end;
    public final b validator;
    public final u_2 openAt;
    public final int firstDayOfWeek;

    public c(u_2 start, u_2 end, b validator, u_2 openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
