/*
 * Starts the background media-ID check, then limits full root rescans using a timestamp stored
 * under "last_scan_android_dir" in the app preferences.
 */
package com.welrivo.smart.alban.function.files.core.control

import util.log.DebugLog
import prefstore.PreferenceStoreEditor
import settings.AppSettings
import background.BackgroundTask

internal class CheckLastMediaChangedAction(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {
        BackgroundTask.run(SetupLatestMediaIdAction(provider))
        val prefs = AppSettings.prefs
        // A missing key reads as -1, so on the first call the difference is huge and the rescan
        // always runs.
        val lastTime =
            prefs.getLong(
                "last_scan_android_dir",
                -1L
            )
        val currentTimeMillis = System.currentTimeMillis()
        // Rescan the Android directory at most every two hours
        if (currentTimeMillis - lastTime > 7200000L) {
            // The new time is saved before the rescan is queued, so a rescan that fails still
            // waits out the interval. For example, a time saved at T and a call at T plus three
            // hours gives 10800000 ms, which is over the limit.
            val editor = PreferenceStoreEditor(prefs)
            editor.putLong(currentTimeMillis, "last_scan_android_dir")
            editor.save()
            BackgroundTask.run(ScanRootFallbackAction(provider))
            return
        }
        DebugLog.log()
    }
}
