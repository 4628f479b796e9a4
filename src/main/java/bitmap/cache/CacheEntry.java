/*
 * Immutable holder pairing a bitmap with its extras and byte count; BitmapLruCache uses byteCount
 * as the entry's size and forwards all three on removal.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CacheEntry {
    public final Bitmap bitmap;
    public final Map<String, String> extras;
    public final int byteCount;

    public CacheEntry(Bitmap bitmap, Map map, int i) {
        this.bitmap = bitmap;
        this.extras = map;
        this.byteCount = i;
    }
}
