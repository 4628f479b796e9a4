package parcelstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import bitmap.cache.ParcelCreator;

/** A view's saved state, read back from a Parcel by ParcelCreator (type 23). */
public class ParcelState extends View.BaseSavedState {
    public static final Parcelable.Creator<ParcelState> CREATOR = new ParcelCreator(23);

    public ParcelState(Parcel source) {
        super(source);
    }

    public ParcelState(Parcelable superState) {
        super(superState);
    }
}
