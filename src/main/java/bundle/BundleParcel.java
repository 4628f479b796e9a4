package bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

/** A Bundle sent as a safe-parcel object: field 2 is the bundle (see ParcelCreator type 10). */
public final class BundleParcel implements Parcelable {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(10);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Object header (id 20293) with the size written after it, then field 2 the same way.
        dest.writeInt(0xFFFF0000 | 20293);
        int sizePos = dest.dataPosition();
        dest.writeInt(0);
        int start = dest.dataPosition();
        if (bundle != null) {
            dest.writeInt(0xFFFF0000 | 2);
            int fieldSizePos = dest.dataPosition();
            dest.writeInt(0);
            int fieldStart = dest.dataPosition();
            dest.writeBundle(bundle);
            int fieldEnd = dest.dataPosition();
            dest.setDataPosition(fieldSizePos);
            dest.writeInt(fieldEnd - fieldStart);
            dest.setDataPosition(fieldEnd);
        }
        int end = dest.dataPosition();
        dest.setDataPosition(sizePos);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }
}
