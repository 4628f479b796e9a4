/*
 * Has the same operations as BitmapCache, except that put takes no byte count from the caller.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCacheStore {
    void trimMemory(int level);

    CacheValue get(CacheKey key);

    void put(CacheKey key, Bitmap bitmap, Map extras);
}
