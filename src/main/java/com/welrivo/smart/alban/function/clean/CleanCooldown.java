/*
 * Answers whether a garbage or WhatsApp clean ran recently by comparing the current time with
 * last-run timestamps. The timestamps live in a settings store that is opened once when the class
 * is first loaded.
 */
package com.welrivo.smart.alban.function.clean;

import prefs.PreferenceFactory;
import prefs.UserSettingsStore;

import utils.ActivityUtils;

public abstract class CleanCooldown {
    public static final UserSettingsStore cache;

    static {
        cache = PreferenceFactory.create(ActivityUtils.getAppContext()).open("cd_time");
    }

    // A clean counts as cooling for 10 minutes after it was last run.
    public static boolean isGarbageCooling() {
        return System.currentTimeMillis() - cache.getLong("cd_time_garbage", 0L) <= 600000L;
    }

    /**
     * A missing key reads as 0, so a clean that has never been run does not count as cooling.
     */
    public static boolean isWhatsAppCooling() {
        return System.currentTimeMillis() - cache.getLong("cd_time_whatsapp", 0L) <= 600000L;
    }
}
