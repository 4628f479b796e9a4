/*
 * LruCache sized in bytes rather than in entry count; every entry that leaves it is passed on to
 * the owner's delegate with its bitmap, extras and byte count.
 */
package bitmap.cache;

import androidx.collection.LruCache;

public final class BitmapLruCache extends LruCache {
    public final LruBitmapCache owner;

    public BitmapLruCache(int i, LruBitmapCache lruBitmapCache) {
        super(i);
        this.owner = lruBitmapCache;
    }

    // Entries leaving the strong cache are handed over to the weak cache
    @Override // androidx.collection.LruCache
    public final void entryRemoved(boolean z, Object obj, Object obj2, Object obj3) {
        CacheKey cacheKey = (CacheKey) obj;
        CacheEntry cacheEntry = (CacheEntry) obj2;
        this.owner.delegate.put(cacheKey, cacheEntry.bitmap, cacheEntry.extras, cacheEntry.byteCount);
    }

    @Override // androidx.collection.LruCache
    public final int sizeOf(Object obj, Object obj2) {
        return ((CacheEntry) obj2).byteCount;
    }
}
