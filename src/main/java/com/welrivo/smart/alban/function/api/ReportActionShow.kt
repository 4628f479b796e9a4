/*
 * Builds an update step that marks a content id as displayed, copying the notifications and ttl
 * into a fresh response.
 */
package com.welrivo.smart.alban.function.api

import com.zenralix.notification.nano.RecallProto.NotificationResponse

internal fun reportActionShow(contentId: String): suspend (NotificationResponse) -> NotificationResponse =
    {
        val newResponse = NotificationResponse()
        val displayedIds = linkedSetOf<String>()
        displayedIds.add(contentId)
        it.displayedIds.forEach { displayedId ->
            displayedIds.add(displayedId)
        }
        newResponse.notifications = it.notifications
        newResponse.displayedIds = displayedIds.toTypedArray()
        newResponse.ttl = it.ttl
        newResponse
    }
