/*
 * Stores nothing itself: get always misses and trimMemory does nothing. put forwards every bitmap,
 * with the value p_2.v returns for it, straight to the delegate.
 */
package bitmap.cache

import android.graphics.Bitmap
import kotlin.jvm.internal.p_2

class PassThroughBitmapCache(val delegate: BitmapCache) : BitmapCacheStore {
    override fun trimMemory(flag: Int) {}
    override fun get(cacheKey: CacheKey): CacheValue? {
        return null
    }

    override fun put(
        cacheKey: CacheKey,
        bitmap: Bitmap,
        extras: Map<*, *>,
    ) {
        val bytesPerPixel = p_2.v(bitmap)
        delegate.put(cacheKey, bitmap, extras, bytesPerPixel)
    }
}
