package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import apk.ApkItem
import apk.ScanGroup
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import kotlinx.coroutines.CoroutineScope
import listener.ScanResultListener
import java.io.FileFilter
import java.util.concurrent.CountDownLatch

class NormalGarbageScanner : BaseScanner() {
    companion object {
        /** Temporary, log and backup files, and empty files, count as normal garbage. */
        val GARBAGE_EXTENSIONS = arrayOf("tmp", "temp", "log", "bak", "thumbdata")
    }

    /**
     * Walks the external storage with FileCollectCallback, which reports each garbage file and
     * hands the batch over at the end; the batch becomes the normal-garbage group.
     */
    override suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener) {
        val job = ScanJob()
        scanJob = job
        job.scanPaths = arrayOf(Environment.getExternalStorageDirectory().absolutePath)
        job.fileFilter = FileFilter { file ->
            file.length() == 0L || GARBAGE_EXTENSIONS.any { file.name.endsWith(".$it", ignoreCase = true) }
        }
        val items = ArrayList<ApkItem>()
        val countDownLatch = CountDownLatch(1)
        job.start(FileCollectCallback(callback, items, countDownLatch))
        countDownLatch.await()
        val group = ScanGroup(ScanItemType.NORMAL_GARBAGE, items)
        val totalSize = GarbageUtils.getTotalSize(group.items)
        group.size = totalSize
        group.initialSize = totalSize
        group.totalSize = totalSize
        callback.onGroupFound(group)
    }
}
