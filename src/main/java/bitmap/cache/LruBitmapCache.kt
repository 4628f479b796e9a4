/*
 * Keeps bitmaps in a BitmapLruCache keyed by CacheKey, each stored with its extras and the size
 * p_2.v reports for it. A bitmap larger than the cache's maxSize skips the cache and goes to the
 * delegate BitmapCache.
 */
package bitmap.cache

import android.graphics.Bitmap
import kotlin.jvm.internal.p_2

class LruBitmapCache(max: Int, @JvmField val delegate: BitmapCache) : BitmapCacheStore {
    val cache = BitmapLruCache(max, this)

    override fun trimMemory(flag: Int) {
        // A flag of 40 or more empties the cache, and 10 through 19 trims it to half its current
        // size (30 becomes 15). Any flag below 10 or from 20 to 39 leaves it untouched.
        if (flag >= 40) {
            cache.evictAll()
        } else if (flag >= 10 && flag < 20) {
            // keep half of the entries on moderate memory pressure
            cache.trimToSize(cache.size() / 2)
        }
    }

    override fun get(cacheKey: CacheKey): CacheValue? {
        // A miss yields null; a hit is rebuilt into a new CacheValue from the stored entry.
        return (cache.get(cacheKey) as CacheEntry?)?.let { entry -> CacheValue(entry.bitmap, entry.extras) }
    }

    override fun put(
        cacheKey: CacheKey,
        bitmap: Bitmap,
        extras: Map<*, *>,
    ) {
        val byteSize = p_2.v(bitmap)
        // A bitmap exactly at maxSize is still cached. For a larger one, any older entry under the
        // same key is removed first, so get cannot return the previous bitmap.
        if (byteSize <= cache.maxSize()) {
            cache.put(
                cacheKey,
                CacheEntry(
                    bitmap,
                    extras,
                    byteSize,
                ),
            )
        } else {
            // too large for this cache: hand it to the delegate instead
            cache.remove(cacheKey)
            delegate.put(
                cacheKey,
                bitmap,
                extras,
                byteSize,
            )
        }
    }
}
