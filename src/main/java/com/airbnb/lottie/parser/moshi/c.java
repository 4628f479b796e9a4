package com.airbnb.lottie.parser.moshi;

import com.welrivo.smart.alban.function.files.core.models.Medium;

import java.util.Comparator;

/**
 * The app's merged comparators of media (kept in this package by the merge): 4 puts the oldest
 * copy first (the duplicate group's original), 11 the most recently taken photo first (photo
 * privacy).
 */
public final class c implements Comparator<Object> {
    public final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Medium a = (Medium) first;
        Medium b = (Medium) second;
        if (kind == 4) {
            return Long.compare(a.getModified(), b.getModified());
        }
        return Long.compare(b.getTaken(), a.getTaken());
    }
}
