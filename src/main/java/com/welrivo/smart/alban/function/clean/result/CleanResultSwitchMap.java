/*
 * Builds a table that maps each FunctionType ordinal to a case number from 1 to 22 for the
 * function types the result screen switches on, with 0 for any type not listed. The array is sized
 * to FunctionType.values().length, so every ordinal has a slot. Each assignment is guarded on its
 * own, so a constant missing at run time leaves only its slot at 0 and the rest still fill in.
 */
package com.welrivo.smart.alban.function.clean.result;

import com.welrivo.smart.alban.function.base.FunctionType;

public abstract class CleanResultSwitchMap {
    /**
     * Case numbers follow the order listed here, not enum order, and the switches that read this
     * table must use the same numbers.
     */
    public static final int[] $SwitchMap$com$magical$smart$alban$function$base$FunctionType;

    static {
        // For example, if GARBAGE_CLEAN had ordinal 0, map[0] would become 7, and a switch on
        // map[type.ordinal()] would take case 7.
        int[] map = new int[FunctionType.values().length];
        try {
            map[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.TIKTOK_CLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.BATTERY_OPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.POWER_SAVING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.NOTIFY_CLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.CPU_COOL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.GARBAGE_CLEAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.DASHING_AND_DRAINING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.APP_USAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FLOW_MONITOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FACEBOOK_CLEAN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.NETWORK_SPEED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DOC.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_APK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.SIMILAR_PHOTO.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.PHOTO_PRIVACY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry is filled, so readers never see a partly
        // built table.
        $SwitchMap$com$magical$smart$alban$function$base$FunctionType = map;
    }
}
