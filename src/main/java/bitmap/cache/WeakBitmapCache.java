/*
 * Keeps bitmaps only through weak references, so the garbage collector can reclaim them, and it is
 * the store BitmapLruCache's entries can be handed to. Each key maps to a list of WeakEntry
 * ordered by byte count, largest first. get and put both count calls in accessCount, and the 11th
 * counted call runs evictCleared, which resets the count and drops cleared references and empty
 * keys. All public operations are synchronized on the instance and share entries and accessCount.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.a0_2;

public final class WeakBitmapCache implements BitmapCache {
    /**
     * Counts get hits and puts since the last purge; the post-increment test is true when the old
     * value is 10, so the purge runs on every 11th counted call.
     */
    public int accessCount;
    /**
     * Maps CacheKey to an ArrayList of WeakEntry; lists are never left empty after a purge.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    @Override // bitmap.cache.BitmapCache
    public final synchronized void trimMemory(int i) {
        // Levels below 10, and exactly 20, do nothing; a level such as 15 or 40 purges cleared
        // references at once.
        if (i >= 10) {
            if (i != 20) {
                evictCleared();
            }
        }
    }

    @Override // bitmap.cache.BitmapCache
    public final synchronized CacheValue get(CacheKey cacheKey) {
        // A missing key returns null before the counter is touched, so misses never advance the
        // purge count.
        List list = (ArrayList) this.entries.get(cacheKey);
        CacheValue result = null;
        if (list == null) {
            return null;
        }
        int size = list.size();
        // The first live bitmap in list order is returned, which is the largest one still alive.
        // Cleared entries are only skipped here; they are removed by evictCleared.
        for (int i = 0; i < size; i++) {
            WeakEntry weakEntry = (WeakEntry) list.get(i);
            Bitmap bitmap = (Bitmap) weakEntry.reference.get();
            CacheValue cacheValue = bitmap != null ? new CacheValue(bitmap, weakEntry.extras) : null;
            if (cacheValue != null) {
                result = cacheValue;
                break;
            }
        }
        // Cleared references are purged every few operations
        if (this.accessCount++ >= 10) {
            evictCleared();
        }
        return result;
    }

    @Override // bitmap.cache.BitmapCache
    public final synchronized void put(CacheKey cacheKey, Bitmap bitmap, Map map, int i) {
        LinkedHashMap linkedHashMap = this.entries;
        Object obj = linkedHashMap.get(cacheKey);
        if (obj == null) {
            obj = new ArrayList();
            linkedHashMap.put(cacheKey, obj);
        }
        ArrayList list = (ArrayList) obj;
        // The identity hash is a cheap first test; the reference comparison below confirms that it
        // is the same bitmap object.
        int identityHashCode = System.identityHashCode(bitmap);
        WeakEntry newEntry = new WeakEntry(identityHashCode, new WeakReference<>(bitmap), map, i);
        // Entries stay sorted by descending size; an entry for the same bitmap is replaced
        int size = list.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                list.add(newEntry);
                break;
            }
            WeakEntry weakEntry = (WeakEntry) list.get(i2);
            // Entries larger than the new one are passed over. With sizes [500, 200], putting 300
            // skips 500 and inserts before 200, giving [500, 300, 200].
            if (i < weakEntry.byteCount) {
                i2++;
                continue;
            }
            // Only the entry at the insertion point is checked for being the same bitmap; when it
            // is, that entry is replaced with the new extras and size instead of being duplicated.
            if (weakEntry.identityHashCode == identityHashCode && weakEntry.reference.get() == bitmap) {
                list.set(i2, newEntry);
            } else {
                list.add(i2, newEntry);
            }
            break;
        }
        if (this.accessCount++ >= 10) {
            evictCleared();
        }
    }

    /**
     * The callers shown hold the instance lock through synchronized methods, and any other caller
     * needs it too, since entries is a plain LinkedHashMap.
     */
    public final void evictCleared() {
        this.accessCount = 0;
        Iterator it = this.entries.values().iterator();
        while (it.hasNext()) {
            ArrayList list2 = (ArrayList) it.next();
            // For lists of at most one entry, the key is removed when the looked-up entry is null
            // or its bitmap has been cleared.
            if (list2.size() <= 1) {
                WeakEntry weakEntry = (WeakEntry) a0_2.E0(list2);
                Reference reference;
                Bitmap bitmap;
                if (weakEntry != null && (reference = weakEntry.reference) != null) {
                    bitmap = (Bitmap) reference.get();
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    it.remove();
                }
            } else {
                int size = list2.size();
                int i = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    // i counts removals so that i2 - i points at the next unchecked element. For
                    // [live, cleared, live], index 1 is removed at i2 = 1, and at i2 = 2 index 1
                    // holds the third original entry.
                    if (((WeakEntry) list2.get(i2 - i)).reference.get() == null) {
                        list2.remove(i2 - i);
                        i++;
                    }
                }
                // A key whose bitmaps were all cleared is dropped, so get never finds an empty
                // list.
                if (list2.isEmpty()) {
                    it.remove();
                }
            }
        }
    }
}
