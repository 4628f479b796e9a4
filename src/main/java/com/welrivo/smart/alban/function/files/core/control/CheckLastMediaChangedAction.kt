package com.welrivo.smart.alban.function.files.core.control

import util.log.DebugLog
import preferences.AnalyticsEvent
import preferences.PrefsStore
import prefs.PrefsHolder
import tasks.BackgroundTasks

internal class CheckLastMediaChangedAction(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {
        // The media id check is queued whether or not the Android directory rescan below runs.
        BackgroundTasks.run(SetupLatestMediaIdAction(provider))
        val prefs = PrefsHolder.prefs
        // A missing key reads as -1, so the first run always rescans.
        val lastTime =
            prefs.getLong(
                "last_scan_android_dir",
                -1L
            )
        val currentTimeMillis = System.currentTimeMillis()
        // Rescan the Android directory at most every two hours
        if (currentTimeMillis - lastTime > 7200000L) {
            val editor = AnalyticsEvent(prefs as PrefsStore)
            // The time is saved before the scan is queued, so a failing scan still waits the full
            // interval.
            editor.setLong(currentTimeMillis, "last_scan_android_dir")
            editor.save()
            BackgroundTasks.run(ScanRootFallbackAction(provider))
            return
        }
        DebugLog.log()
    }
}
