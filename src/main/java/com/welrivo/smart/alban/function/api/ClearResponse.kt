/*
 * Clears the given response in place and returns that same object.
 */
package com.welrivo.smart.alban.function.api

import com.zenralix.notification.nano.RecallProto.NotificationResponse

internal val clearResponse: suspend (NotificationResponse) -> NotificationResponse = {
    it.clear()
    it
}
