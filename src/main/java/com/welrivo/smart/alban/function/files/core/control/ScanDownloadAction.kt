/*
 * Scans the Download folder under internal storage through scanDirectory when the path exists. No
 * counter is passed, so nothing counts its completion.
 */
package com.welrivo.smart.alban.function.files.core.control

import java.io.File
import util.log.DebugLog
import app.tracker.EventTracker

internal class ScanDownloadAction(private val provider: FileDataProvider)
    : () -> Unit {

    override fun invoke() {
        val download2 = EventTracker.internalStoragePath(provider.app) + "/Download"
        val file3 = File(download2)
        if (file3.exists()) {
            DebugLog.log()
            FileDataProvider.scanDirectory(provider, file3, null)
        }
    }
}
