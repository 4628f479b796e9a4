/*
 * Scans one directory through FileDataProvider.scanDirectory. If a counter was given, it is
 * decremented once the scan returns.
 */
package com.welrivo.smart.alban.function.files.core.control

import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import util.log.DebugLog

internal fun FileDataProvider.scanDirectoryEntry(directory: File, counter: AtomicInteger?) {
    FileDataProvider.scanDirectory(this, directory, counter)
    if (counter != null) {
        DebugLog.log(counter.decrementAndGet())
    }
}
