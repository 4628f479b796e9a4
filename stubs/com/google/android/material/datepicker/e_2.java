// Stand-in for an internal (obfuscated) class of the Material Components library, which the
// library jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.google.android.material.datepicker;

/** A date validator that accepts dates from point (ms) on. */
public class e_2 {
    public final long point;

    public e_2(long point) {
        this.point = point;
    }
}
