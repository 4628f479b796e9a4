/*
 * For every broadcast it receives, whatever the intent's action, it calls
 * ResidentNotificationHelper.updateCleanService(false) and then sets the app's own package to the
 * enabled state; an exception from either step is swallowed.
 */
package com.welrivo.smart.alban.function.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.welrivo.smart.alban.function.util.ResidentNotificationHelper

class ScheduleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            ResidentNotificationHelper.updateCleanService(false)
            // DONT_KILL_APP keeps the running process alive while the enabled state is applied.
            context.packageManager.setApplicationEnabledSetting(
                context.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
        }
    }

}
