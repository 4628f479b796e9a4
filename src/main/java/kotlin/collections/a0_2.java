/*
 * Static collection helpers: C0 and i1 hand off to Kotlin's CollectionsKt and ArrayList, while E0
 * and J0 do the work inline.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The app's merged collection helpers (first, firstOrNull, joinToString, toMutableList). */
public final class a0_2 {
    private a0_2() {
    }

    /** first(); throws NoSuchElementException when empty. */
    public static Object C0(Iterable<?> iterable) {
        return CollectionsKt.first(iterable);
    }

    /** firstOrNull() */
    public static Object E0(List<?> list) {
        // Returns null on an empty list instead of throwing as C0 does.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * joinToString(separator, prefix, postfix, transform); bits 1, 2 and 4 of mask take the
     * defaults ", ", "" and "".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String J0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        // With a set bit or a null value the default applies. For example, J0 over [1, 2, 3] with
        // prefix "[", postfix "]", null transform and mask 1 yields "[1, 2, 3]".
        StringBuilder sb = new StringBuilder((mask & 2) != 0 || prefix == null ? "" : prefix);
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        int count = 0;
        for (Object element : iterable) {
            // count++ > 0 places the separator before every element but the first; an empty
            // iterable yields just prefix and postfix.
            if (count++ > 0) {
                sb.append(sep);
            }
            // Without a transform, a null element prints as "null"; a transform's result is cast
            // to CharSequence.
            sb.append(transform != null ? (CharSequence) transform.invoke(element) : String.valueOf(element));
        }
        sb.append((mask & 4) != 0 || postfix == null ? "" : postfix);
        return sb.toString();
    }

    /** toMutableList() */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList i1(Collection collection) {
        // A shallow copy: later changes to the copy leave the source collection untouched.
        return new ArrayList(collection);
    }
}
