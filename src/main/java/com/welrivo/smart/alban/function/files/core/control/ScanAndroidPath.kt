/*
 * Walks the Android folder under internal storage through scanDirectory when it exists as a
 * directory, then decrements the optional counter. The decrement also happens when the folder is
 * missing, but only if the scan returns normally.
 */
package com.welrivo.smart.alban.function.files.core.control

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import util.log.DebugLog
import app.tracker.EventTracker

internal fun FileDataProvider.scanAndroidPath(counter: AtomicInteger?) {
    val str: String = EventTracker.internalStoragePath(this.app) + "/Android"
    DebugLog.log()
    val android2 = File(str)
    if (android2.exists() && android2.isDirectory) {
        DebugLog.log()
        FileDataProvider.scanDirectory(this, android2, counter)
    }
    if (counter != null) {
        DebugLog.log(counter.decrementAndGet())
    }
}
