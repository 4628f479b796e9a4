/*
 * Carries a group of look-alike photos between components as a Parcelable. writeToParcel writes
 * the group id, the item count and then each SimilarPhotoItem inline. CREATOR reads them back in
 * that same order and hands each item to SimilarPhotoItem.CREATOR. getNumFiles and getPhotoList
 * both read the one items list the constructor received.
 */
package photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One group of photos that look alike, the best one first (com.ralrobex.similarphoto.GoodsPhotoInfo).
 */
public final class SimilarPhotoGroup implements Parcelable {
    // Reads what bitmap.cache.ParcelCreator(2) reads
    public static final Parcelable.Creator<SimilarPhotoGroup> CREATOR = new Parcelable.Creator<SimilarPhotoGroup>() {
        @Override
        public SimilarPhotoGroup createFromParcel(Parcel parcel) {
            int groupId = parcel.readInt();
            // The count written by writeToParcel sizes the list and bounds the loop, so a count of
            // 0 gives an empty group.
            int count = parcel.readInt();
            ArrayList<SimilarPhotoItem> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Items are read inline rather than as nested Parcelables, so this read must match
                // SimilarPhotoItem.writeToParcel field for field.
                items.add(SimilarPhotoItem.CREATOR.createFromParcel(parcel));
            }
            return new SimilarPhotoGroup(groupId, items);
        }

        @Override
        public SimilarPhotoGroup[] newArray(int size) {
            return new SimilarPhotoGroup[size];
        }
    };
    public final int groupId;
    public final ArrayList<SimilarPhotoItem> items;

    public SimilarPhotoGroup(int groupId, ArrayList<SimilarPhotoItem> items) {
        this.groupId = groupId;
        this.items = items;
    }

    public ArrayList<SimilarPhotoItem> getPhotoList() {
        return items;
    }

    public int getNumFiles() {
        return items.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The layout ParcelCreator reads: the id, the count, then each item in place
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(groupId);
        parcel.writeInt(items.size());
        for (SimilarPhotoItem item : items) {
            item.writeToParcel(parcel, flags);
        }
    }
}
