/*
 * Factory for NotificationAlert: each call builds a new instance and registers, on the application
 * context, a receiver for its delete action and one for its cancel action, neither exported to
 * other apps.
 */
package com.welrivo.smart.alban.function.recall.manager

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.global.ads.internal.NotificationActionReceiver
import com.welrivo.smart.alban.MCApp

internal object NotificationAlertCreator : () -> NotificationAlert {

    override fun invoke(): NotificationAlert {

        return NotificationAlert().also {
            // The receiver built with 2 handles deleteAction, and the one built with 1 handles
            // cancelAction.
            val receiverDeleteEvent = NotificationActionReceiver(2)
            val receiverCancelEvent = NotificationActionReceiver(1)

            ContextCompat.registerReceiver(
                MCApp.instance,
                receiverDeleteEvent,
                IntentFilter(NotificationAlert.deleteAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            ContextCompat.registerReceiver(
                MCApp.instance,
                receiverCancelEvent,
                IntentFilter(NotificationAlert.cancelAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
}
