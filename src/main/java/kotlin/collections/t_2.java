/*
 * Static array helpers that either hand off to Kotlin's ArraysKt or build a new ArrayList.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's merged array helpers (toList, toMutableList, contains). */
public final class t_2 {
    private t_2() {
    }

    /** toList() */
    public static <T> List<T> I0(T[] array) {
        return ArraysKt.toList(array);
    }

    /** toMutableList() of an int array. */
    public static ArrayList<Object> J0(int[] array) {
        // Sized up front; each int is boxed to Integer.
        ArrayList<Object> list = new ArrayList<>(array.length);
        for (int value : array) {
            list.add(value);
        }
        return list;
    }

    /** toMutableList() */
    public static <T> ArrayList<T> K0(T[] array) {
        // Copies the Arrays.asList view, so the result can grow and does not write through to the
        // array.
        return new ArrayList<>(Arrays.asList(array));
    }

    /** contains(element) */
    public static <T> boolean p0(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
