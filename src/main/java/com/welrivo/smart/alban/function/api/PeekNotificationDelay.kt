package com.welrivo.smart.alban.function.api

import kotlinx.coroutines.delay

/**
 *  peek notification
 */
internal suspend fun RecallRepository.peekNotificationDelay() {
    // random wait between 10 and 300 seconds
    val time = (Math.random() * ((300 - 10) * 1000L) + 10 * 1000L).toLong()
    // Math.random() is below 1, so time runs from 10000 ms up to under 300000 ms.
    delay(time)
    updateNotification()
}
