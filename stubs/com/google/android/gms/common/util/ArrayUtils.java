// Stand-in for Google Play services basement: ArrayUtils (the membership checks the app calls).
package com.google.android.gms.common.util;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int value) {
        if (array == null) return false;
        for (int item : array) {
            if (item == value) return true;
        }
        return false;
    }

    public static <T> boolean contains(T[] array, T value) {
        if (array == null) return false;
        for (T item : array) {
            if (item == null ? value == null : item.equals(value)) return true;
        }
        return false;
    }
}
