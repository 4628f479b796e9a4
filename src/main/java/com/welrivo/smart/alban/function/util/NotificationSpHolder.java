/*
 * Holds the "notification_sp" preferences page, built from the application context by a supplier
 * lambda.
 */
package com.welrivo.smart.alban.function.util;

public abstract class NotificationSpHolder {
    public static final kotlin.g_2 notificationSp = kotlin.i_2.d(() -> prefs.PreferenceFactory.get(utils.ActivityUtils.getApp()).getPreferences("notification_sp"));
}
