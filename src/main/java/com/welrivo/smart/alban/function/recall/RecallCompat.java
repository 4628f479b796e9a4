/*
 * Narrows the template names and mode numbers from a recall payload down to the values currently
 * enabled, with a fallback when nothing is left. The two template filters keep only the entries
 * that also appear in the enabled lists held by RecallUtils, in the order of the incoming array.
 * The mode filter keeps the values found in mEnableMode.
 */
package com.welrivo.smart.alban.function.recall;

import kotlin.collections.CollectionsKt;
import com.welrivo.smart.alban.function.recall.manager.RecallUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.collections.a0_2;
import kotlin.collections.t_2;

import runtime.RuntimeHelpers;

public final class RecallCompat {

    /**
     * These are the modes that filterModes accepts, 1 to 4. The list is built once, on first
     * access.
     */
    public static final Lazy mEnableMode = LazyKt.lazy(() -> java.util.Arrays.asList(1, 2, 3, 4));

    /**
     * Always returns a new, non-empty list. For example, templates {"x"} where "x" is not enabled
     * gives [def].
     */
    public static ArrayList filterDialogTemplates(String def, String[] templates) {
        RuntimeHelpers.checkParameterNotNull(def, "def");
        List value = (List) RecallUtils.enabledDialogTemplates.getValue();
        ArrayList list = t_2.K0(templates);
        RuntimeHelpers.checkParameterNotNull(value, "enable");
        // The check on the enabled list runs before this call, so a missing list fails before any
        // filtering happens.
        list.retainAll((Collection) value);
        ArrayList arrayList = a0_2.i1((Collection) (list.isEmpty() ? EmptyList.INSTANCE : list));
        if (arrayList.isEmpty()) {
            arrayList.add(def);
        }

        return arrayList;
    }

    /**
     * For example, modes {5, 2} gives [2], and modes {5} gives the fallback [3].
     */
    public static List filterModes(final int[] modes) {
        final List value = (List) RecallCompat.mEnableMode.getValue();
        ArrayList<Object> list = t_2.J0(modes);
        ArrayList<Object> result0 = new ArrayList<Object>();

        for (Object element : list) {
            if (value.contains(element)) result0.add(element);
        }

        if (result0.isEmpty()) {
            return CollectionsKt.listOf(Integer.valueOf(3));

        }
        return result0;
    }

    /**
     * Unlike filterDialogTemplates, a null fallback adds nothing, so the result can be empty.
     */
    public static ArrayList filterNotificationTemplates(String s, String[] templates) {
        List value = (List) RecallUtils.enabledNotificationTemplates.getValue();
        ArrayList<String> list = t_2.K0(templates);
        RuntimeHelpers.checkParameterNotNull(value, "enable");
        list.retainAll((Collection) value);

        ArrayList arrayList = a0_2.i1((Collection) (list.isEmpty() ? EmptyList.INSTANCE : list));
        if (arrayList.isEmpty() && s != null) {
            arrayList.add(s);
        }

        return arrayList;
    }
}
