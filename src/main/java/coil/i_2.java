/*
 * Wraps a Coil ImageLoader and implements the same interface by delegating each call to it, so the
 * app's type can stand wherever an ImageLoader is expected. Caches, defaults and shutdown all act
 * on the wrapped loader.
 */
package coil;

import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import coil.request.DefaultRequestOptions;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import kotlin.coroutines.Continuation;

/** The app's image loader (merged helper over Coil's ImageLoader); b(request) enqueues it. */
public final class i_2 implements ImageLoader {
    public final ImageLoader loader;

    public i_2(ImageLoader loader) {
        this.loader = loader;
    }

    /** Starts loading the request into its target. */
    public Disposable b(ImageRequest request) {
        // Same as enqueue: asynchronous, returning a Disposable that can cancel the request.
        return loader.enqueue(request);
    }

    @Override
    public DefaultRequestOptions getDefaults() {
        return loader.getDefaults();
    }

    @Override
    public ComponentRegistry getComponents() {
        return loader.getComponents();
    }

    @Override
    public MemoryCache getMemoryCache() {
        return loader.getMemoryCache();
    }

    @Override
    public DiskCache getDiskCache() {
        return loader.getDiskCache();
    }

    @Override
    public Disposable enqueue(ImageRequest request) {
        return loader.enqueue(request);
    }

    @Override
    public Object execute(ImageRequest request, Continuation<? super ImageResult> continuation) {
        // Kotlin suspend call: the continuation receives the result.
        return loader.execute(request, continuation);
    }

    @Override
    public void shutdown() {
        // Shuts down the wrapped loader, affecting every holder of it.
        loader.shutdown();
    }

    @Override
    public ImageLoader.Builder newBuilder() {
        // The builder comes from the wrapped loader, so building yields a plain ImageLoader, not
        // an i_2.
        return loader.newBuilder();
    }
}
