/*
 * Holds one scanned photo's metadata as an immutable value that can travel in a Parcel.
 * writeToParcel writes two ints, the path string and seven longs. CREATOR reads them back by
 * position in the same order, so the writer, the reader and the constructor's parameter order must
 * change together. Equality rests on path, size and id, and hashCode is built from path and size
 * only, so equal items always hash alike.
 */
package photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the similar-photo scan: its size in pixels, path, MediaStore id, bytes, dates, the
 * difference hash of its pixels and its sharpness score.
 */
public final class SimilarPhotoItem implements Parcelable {
    // Reads what bitmap.cache.ParcelCreator(3) reads; kept here so the scan does not wait on that class
    public static final Parcelable.Creator<SimilarPhotoItem> CREATOR = new Parcelable.Creator<SimilarPhotoItem>() {
        @Override
        public SimilarPhotoItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order: width,
            // height, path, id, size, dateTaken, dateModified, hash, sharpness, groupId.
            return new SimilarPhotoItem(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(),
                    parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public SimilarPhotoItem[] newArray(int size) {
            return new SimilarPhotoItem[size];
        }
    };
    public final int width;
    public final int height;
    public final String path;
    public final long id;
    public final long size;
    public final long dateTaken;
    public final long dateModified;
    public final long hash;
    public final long sharpness;
    public final long groupId;

    public SimilarPhotoItem(int width, int height, String path, long id, long size, long dateTaken, long dateModified,
            long hash, long sharpness, long groupId) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.id = id;
        this.size = size;
        this.dateTaken = dateTaken;
        this.dateModified = dateModified;
        this.hash = hash;
        this.sharpness = sharpness;
        this.groupId = groupId;
    }

    public long getFileSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(path);
        parcel.writeLong(id);
        parcel.writeLong(size);
        parcel.writeLong(dateTaken);
        parcel.writeLong(dateModified);
        parcel.writeLong(hash);
        parcel.writeLong(sharpness);
        parcel.writeLong(groupId);
    }

    @Override
    public boolean equals(Object other) {
        // equals is called on the other item's path, so comparing against an item whose path is
        // null throws NullPointerException instead of returning false.
        return other instanceof SimilarPhotoItem && ((SimilarPhotoItem) other).path.equals(path)
                && ((SimilarPhotoItem) other).size == size && ((SimilarPhotoItem) other).id == id;
    }

    @Override
    public int hashCode() {
        // id is left out of the hash, so items that differ only by id share a hash code but still
        // compare unequal. Example: path "a" has hashCode 97, so size 5 hashes to 97*31+5 = 3012.
        return path.hashCode() * 31 + Long.hashCode(size);
    }

    @Override
    public String toString() {
        return "SimilarPhotoItem(path=" + path + ", size=" + size + ", " + width + "x" + height + ")";
    }
}
