/*
 * Pairs a BitmapCacheStore with a BitmapCache as a MemoryCache; the shown code only stores the two
 * references it is given.
 */
package bitmap.cache;

public final class CacheWrapper implements MemoryCache {
    public final BitmapCacheStore cache;
    public final BitmapCache listener;

    public CacheWrapper(BitmapCacheStore bitmapCacheStore, BitmapCache bitmapCache) {
        this.cache = bitmapCacheStore;
        this.listener = bitmapCache;
    }
}
