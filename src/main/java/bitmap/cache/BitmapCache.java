/*
 * Bitmap cache keyed by CacheKey whose put also takes a caller-supplied byte count;
 * WeakBitmapCache implements it.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
    void trimMemory(int level);

    CacheValue get(CacheKey key);

    void put(CacheKey key, Bitmap bitmap, Map extras, int byteCount);
}
