package com.welrivo.smart.alban.function.main

import com.google.common.reflect.s_2

/**
 * App-wide flags the main screen reads when it opens (MCApp.appState).
 */
class MainAppState {
    /** True once the notification-permission guide was skipped for good; it is then not offered again. */
    fun isNotificationGuideSkipped(): Boolean = s_2.x("key_notification_guide_skipped", false)
}
