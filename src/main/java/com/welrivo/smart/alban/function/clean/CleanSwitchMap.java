/*
 * Builds a table that maps the FunctionType ordinals of the three clean types to case numbers 1 to
 * 3 and leaves 0 for every other type, so switch statements can branch on plain ints.
 */
package com.welrivo.smart.alban.function.clean;

import com.welrivo.smart.alban.function.base.FunctionType;

public abstract class CleanSwitchMap {
    public static final int[] $SwitchMap$com$magical$smart$alban$function$base$FunctionType;

    static {
        int[] map = new int[FunctionType.values().length];
        // Each entry has its own try, so a constant missing at run time only leaves its own slot
        // at 0.
        try {
            map[FunctionType.GARBAGE_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.TIKTOK_CLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$magical$smart$alban$function$base$FunctionType = map;
    }
}
