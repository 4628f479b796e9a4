/*
 * Builds an update step that discards the current response and yields the given one.
 */
package com.welrivo.smart.alban.function.api

import com.zenralix.notification.nano.RecallProto.NotificationResponse

internal fun updateNotificationResponse(newResponse: NotificationResponse): suspend (NotificationResponse) -> NotificationResponse = { newResponse }
