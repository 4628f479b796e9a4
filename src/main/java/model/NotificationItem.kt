package model

import android.service.notification.StatusBarNotification

/**
 * A row of the notification cleaner: a header carries only its package in group; a notification
 * row also carries the posted notification.
 */
class NotificationItem {
    var group: String? = null
    var statusBarNotification: StatusBarNotification? = null

    val packageName: String?
        get() = statusBarNotification?.packageName ?: group
}
