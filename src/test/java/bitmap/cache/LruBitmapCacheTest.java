/*
 * Checks that an LRU bitmap cache with a byte budget hands any bitmap it cannot hold to the weak
 * cache given to its constructor. It covers two cases: an older entry pushed out by a newer one,
 * and a single bitmap larger than the whole budget. Each test builds its own pair of caches, so no
 * state is shared between tests.
 */
package bitmap.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruBitmapCacheTest {
    /**
     * Each call makes a new Bitmap object, which lets assertSame tell the stored bitmap apart from
     * others.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
    }

    @Test
    public void evictedEntrySpillsFromStrongLruToWeakCache() {
        WeakBitmapCache weak = new WeakBitmapCache();
        LruBitmapCache strong = new LruBitmapCache(500, weak);
        CacheKey first = new CacheKey("a", Collections.emptyMap());
        CacheKey second = new CacheKey("b", Collections.emptyMap());
        Bitmap firstBitmap = bitmap();

        strong.put(first, firstBitmap, Collections.emptyMap());
        strong.put(second, bitmap(), Collections.emptyMap());

        // Only one 400-byte bitmap fits in 500 bytes: the first leaves the LRU for the weak cache.
        assertNull(strong.get(first));
        assertSame(firstBitmap, weak.get(first).bitmap);
    }

    @Test
    public void bitmapLargerThanTheLruGoesStraightToWeakCache() {
        WeakBitmapCache weak = new WeakBitmapCache();
        // A 100-byte budget is smaller than one 400-byte bitmap, so this entry cannot stay in the
        // LRU even when the LRU is empty.
        LruBitmapCache strong = new LruBitmapCache(100, weak);
        CacheKey key = new CacheKey("big", Collections.emptyMap());
        Bitmap big = bitmap();

        strong.put(key, big, Collections.emptyMap());

        assertNull(strong.get(key));
        assertSame(big, weak.get(key).bitmap);
    }
}
