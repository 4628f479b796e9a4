/*
 * The allow handler for the notification guide: it logs the click, opens the app settings intent
 * with MaxCOpenNotificationActivity stacked on top of it and then dismisses the dialog.
 */
package com.welrivo.smart.alban.function.dialog

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.main.MaxCOpenNotificationActivity

class NotificationAllowAction(private val dialog: NotificationPermissionDialog) : () -> Unit {
    override fun invoke() {
        d.T("event_notifications_guide_allow_click")
        // requireActivity throws if the dialog has no activity, before the null check below. A
        // null settings intent or a failed launch skips only the launch.
        val applicationInfo = dialog.requireActivity().applicationInfo
        val activity: Context? = dialog.activity
        if (activity != null) {
            try {
                val sysIntent = dialog.createAppSettingsIntent(applicationInfo)
                if (sysIntent != null) activity.startActivities(arrayOf(sysIntent, Intent(activity, MaxCOpenNotificationActivity::class.java)))
            } catch (e: Exception) {
            }
        }
        dialog.dismiss()
    }
}
