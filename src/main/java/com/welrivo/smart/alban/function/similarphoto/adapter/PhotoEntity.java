/*
 * Wraps a scanned photo with its best-of-group flag and a mutable checked flag, and can be written
 * to a Parcel.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

import photo.SimilarPhotoItem;

public final class PhotoEntity implements Parcelable {
    public static final Parcelable.Creator<PhotoEntity> CREATOR = new ParcelCreator(21);
    public final boolean isBest;
    /**
     * The only mutable field; the tile click handler flips it in place.
     */
    public boolean isChecked;
    public final SimilarPhotoItem info;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoEntity)) {
            return false;
        }
        PhotoEntity photoEntity = (PhotoEntity) obj;
        if (this.isBest != photoEntity.isBest) {
            return false;
        }
        if (this.isChecked != photoEntity.isChecked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, photoEntity.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i3 = this.isBest ? 1 : 0;
        int i4 = i3 * 31;
        if (this.isChecked) {
            i = 1;
        } else {
            i = 0;
        }
        // Example: best and unchecked gives (1 * 31 + 0) * 31 = 961 plus the info hash; since
        // isChecked is included, toggling a photo changes its hash.
        return this.info.hashCode() + ((i4 + i) * 31);
    }

    @Override
    public final String toString() {
        return "PhotoEntity(isBest=" + this.isBest + ", isChecked=" + this.isChecked + ", info=" + this.info + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Written as isBest, isChecked, then info; CREATOR must read them back in that same order.
        parcel.writeInt(this.isBest ? 1 : 0);
        if (this.isChecked) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        parcel.writeInt(i2);
        // The flags parameter is passed on to the nested item unchanged.
        parcel.writeParcelable(this.info, i);
    }

    public PhotoEntity(boolean z, boolean z2, SimilarPhotoItem similarPhotoItem) {
        Intrinsics.checkNotNullParameter(similarPhotoItem, "info");
        this.isBest = z;
        this.isChecked = z2;
        this.info = similarPhotoItem;
    }
}
