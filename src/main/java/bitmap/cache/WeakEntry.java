package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

/** One bitmap held weakly by WeakBitmapCache, with its identity hash, extras and size. */
public final class WeakEntry {
    public final int identityHashCode;
    public final WeakReference<Bitmap> reference;
    public final Map extras;
    public final int byteCount;

    public WeakEntry(int identityHashCode, WeakReference<Bitmap> reference, Map extras, int byteCount) {
        this.identityHashCode = identityHashCode;
        this.reference = reference;
        this.extras = extras;
        this.byteCount = byteCount;
    }
}
