package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import kotlinx.coroutines.CoroutineScope
import listener.ScanResultListener
import java.io.FileFilter

class ApkFileScanner : BaseScanner() {
    companion object {
        /**
         * FileScanCallback also uses this list to keep matching files out of residue results.
         * Changing it affects both scans.
         */
        @JvmField
        val APK_EXTENSIONS = arrayOf("apk", "aab", "apks", "xapk")
    }

    /**
     * Walks the whole external storage for package files; FileScanCallback (mode 0) reports each
     * one and, when the walk ends, the install-package group.
     */
    override suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener) {
        val job = ScanJob()
        scanJob = job
        job.scanPaths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
        job.fileFilter = FileFilter { file ->
            APK_EXTENSIONS.any { file.name.endsWith(".$it", ignoreCase = true) }
        }
        job.start(FileScanCallback(context, ArrayList(), callback))
    }
}
