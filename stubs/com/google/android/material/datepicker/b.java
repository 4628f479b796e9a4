// Stand-in for an internal (obfuscated) class of the Material Components library, which the
// library jar names differently. Only what the app's ParcelCreator builds from a Parcel.
package com.google.android.material.datepicker;

import android.os.Parcelable;

/** Decides which dates may be picked. */
public interface b extends Parcelable {
}
