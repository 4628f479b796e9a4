package widgetstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import bitmap.cache.ParcelCreator;

/** A view's saved state, read back from a Parcel by ParcelCreator (type 4). */
public class WidgetSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<WidgetSavedState> CREATOR = new ParcelCreator(4);

    public WidgetSavedState(Parcel source) {
        super(source);
    }

    public WidgetSavedState(Parcelable superState) {
        super(superState);
    }
}
