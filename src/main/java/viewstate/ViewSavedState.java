package viewstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import bitmap.cache.ParcelCreator;

/** A view's saved state, read back from a Parcel by ParcelCreator (type 5). */
public class ViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ViewSavedState> CREATOR = new ParcelCreator(5);

    public ViewSavedState(Parcel source) {
        super(source);
    }

    public ViewSavedState(Parcelable superState) {
        super(superState);
    }
}
