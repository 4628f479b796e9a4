package bitmap.cache;

/** Marks an in-memory bitmap cache (a strong store in front of a weak one). */
public interface MemoryCache {
}
