/*
 * Builds a lookup table from each FunctionType ordinal to a case number from 1 to 28, filled once
 * when the class is initialised. Constants not listed keep the value 0. Each entry is set inside
 * its own try block, so a constant that no longer exists raises NoSuchFieldError only for that
 * entry, and the remaining slots still fill.
 */
package com.welrivo.smart.alban.function.main.utils;

import com.welrivo.smart.alban.function.base.FunctionType;

public abstract class FunctionTypeOrdinalMap {

    /**
     * Index the array with a constant's ordinal. A result of 0 means that constant has no case
     * number.
     */
    public static final int[] $SwitchMap$com$magical$smart$alban$function$base$FunctionType;

    static {
        // The array is sized from values(), so every current ordinal is a valid index, even for
        // constants added later.
        int[] mapping = new int[FunctionType.values().length];
        try {
            // Catching NoSuchFieldError lets the table build when a referenced constant is
            // missing; that slot just stays 0.
            mapping[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.NETWORK_SPEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.DASHING_AND_DRAINING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.GARBAGE_CLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.TIKTOK_CLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.CPU_COOL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.POWER_SAVING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.BATTERY_OPT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.SETTING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Example: looking up NOTIFY_CLEAN.ordinal() in the finished table gives 10.
            mapping[FunctionType.NOTIFY_CLEAN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.SIMILAR_PHOTO.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_DOC.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FILE_MANAGER_APK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.PHOTO_PRIVACY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FACEBOOK_CLEAN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.PROCESS_MANAGER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.NETWORK_SECURITY.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.APP_USAGE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.FLOW_MONITOR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.LOW_BATTERY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.DEVICE_INFO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.APPLICATION_LOCK.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        // The field is assigned only after every slot is written. Class initialisation makes the
        // complete array visible to any thread that reads it.
        $SwitchMap$com$magical$smart$alban$function$base$FunctionType = mapping;
    }
}
