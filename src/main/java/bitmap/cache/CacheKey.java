/*
 * Cache key made of a string and an extras map; two keys are equal only when both parts are equal.
 * It is Parcelable: writeToParcel writes the key, the map size, then each key and value in
 * iteration order. ParcelCreator type 0 reads them back in that order into a LinkedHashMap, so the
 * writer and that reader must change together.
 */
package bitmap.cache;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public final class CacheKey implements Parcelable {
    @Deprecated
    public static final Parcelable.Creator<CacheKey> CREATOR = new ParcelCreator(0);
    public final String key;
    public final Map<String, String> extras;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            // Map equality ignores entry order, so keys whose extras hold the same pairs in
            // different orders match.
            return Intrinsics.areEqual(this.key, cacheKey.key) && Intrinsics.areEqual(this.extras, cacheKey.extras);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses key and extras together, so it stays consistent with equals; both must be non-null
        // here. For key "a" (hash 97) and empty extras (hash 0), the result is 97 * 31 = 3007.
        return this.extras.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Key(key=" + this.key + ", extras=" + this.extras + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.key);
        Map<String, String> map = this.extras;
        // The size is written before the pairs so the reader knows how many string pairs to read;
        // ParcelCreator rejects a null key or value when reading.
        parcel.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            parcel.writeString(key);
            parcel.writeString(value);
        }
    }

    public CacheKey(String str, Map map) {
        this.key = str;
        this.extras = map;
    }
}
