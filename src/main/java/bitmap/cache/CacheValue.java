/*
 * Result returned by a cache lookup: the bitmap found plus the extras stored with it. equals
 * compares both fields, and hashCode combines them as 31 * bitmap hash + extras hash, so both must
 * be non-null for hashing. WeakBitmapCache builds a new instance for each hit rather than storing
 * these.
 */
package bitmap.cache;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import java.util.Map;

public final class CacheValue {
    public final Bitmap bitmap;
    public final Map<String, String> extras;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheValue) {
            CacheValue cacheValue = (CacheValue) obj;
            return Intrinsics.areEqual(this.bitmap, cacheValue.bitmap) && Intrinsics.areEqual(this.extras, cacheValue.extras);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode() + (this.bitmap.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Value(bitmap=" + this.bitmap + ", extras=" + this.extras + ')';
    }

    public CacheValue(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
