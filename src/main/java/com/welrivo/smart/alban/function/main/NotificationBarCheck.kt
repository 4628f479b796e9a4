/*
 * Copies the stored key_fgs_entry_show preference into a Compose state flag that controls whether
 * the notification bar entry is shown.
 */
package com.welrivo.smart.alban.function.main

import settings.AnalyticsTracker
import androidx.compose.runtime.MutableState
import utils.ActivityUtils
import com.welrivo.smart.alban.function.util.NotificationSpHolder
import prefs.PreferenceFactory

class NotificationBarCheck(
    private val showNotificationBar: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        NotificationSpHolder.notificationSp
        // The preference store is cast to AnalyticsTracker to read the Boolean, and a missing key
        // counts as true, so the bar shows by default.
        if ((PreferenceFactory.of(ActivityUtils.getAppContext()).store() as AnalyticsTracker)
                .getBoolean("key_fgs_entry_show", true)
        ) {
            showNotificationBar.value = true
        } else {
            showNotificationBar.value = false
        }
    }

}
