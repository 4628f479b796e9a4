/*
 * Runnable that, when run, scans the app's active notifications and reports the event through
 * RecallUtils with the stored recall data, error code and attributes if one carries
 * mNotificationId. If querying the notification manager throws, it reports the same event, and if
 * no id matches it does nothing.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.app.NotificationManager
import android.content.Context
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData

class NotificationCheckTask(
    private val context: Context,
    private val mNotificationId: Int,
    private val notificationAlert: NotificationAlert,
    private val data: RecallData,
    private val eventName: String,
    private val errorCode: Int,
    private val attr: Map<String, Any?>
) : Runnable {

    // Reports the event when the notification is still active or the check fails
    override fun run() {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            for (item in notificationManager.activeNotifications) {
                if (item.id == mNotificationId) {
                    RecallUtils.extractDollarSegment(data.scene)
                    RecallUtils.reportEvent(eventName, data, errorCode, attr)
                    // Returning after the first match means the event is reported once per run
                    // even if several active entries share the id.
                    return
                }
            }
        } catch (e: Exception) {
            RecallUtils.extractDollarSegment(data.scene)
            RecallUtils.reportEvent(eventName, data, errorCode, attr)
        }
    }
}
