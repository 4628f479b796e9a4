package com.uniads.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps only the most recently added maxSize entries (the oldest is dropped).
 */
public final class LimitedSizeHashMap extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public LimitedSizeHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
