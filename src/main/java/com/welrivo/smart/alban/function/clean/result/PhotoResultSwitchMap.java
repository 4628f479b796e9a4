/*
 * Maps the three photo-related FunctionType values (duplicate files, similar photos, photo
 * privacy) to case numbers 1 to 3 by ordinal and leaves 0 for every other type. Each slot is set
 * in its own try, so a missing constant leaves only that slot at 0.
 */
package com.welrivo.smart.alban.function.clean.result;

import com.welrivo.smart.alban.function.base.FunctionType;

public abstract class PhotoResultSwitchMap {
    public static final int[] $SwitchMap$com$magical$smart$alban$function$base$FunctionType;

    static {
        int[] map = new int[FunctionType.values().length];
        try {
            map[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.SIMILAR_PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.PHOTO_PRIVACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$magical$smart$alban$function$base$FunctionType = map;
    }
}
