package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import apk.ScanGroup
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import kotlinx.coroutines.CoroutineScope
import listener.ScanResultListener
import java.io.File
import java.util.concurrent.CountDownLatch

class UnloadResidueScanner : BaseScanner() {

    /**
     * Residue is what an app leaves in its own folders under Android/data and Android/obb once it
     * is uninstalled. Every such folder whose app is not installed is walked with FileScanCallback
     * (mode 1), which puts the files in foundItems; then the group is reported.
     */
    override suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener) {
        foundItems.clear()
        val root = Environment.getExternalStorageDirectory()
        val residueDirs = ArrayList<String>()
        for (parent in arrayOf("Android/data", "Android/obb")) {
            File(root, parent).listFiles()?.forEach { dir ->
                if (dir.isDirectory && dir.name != context.packageName &&
                    !GarbageUtils.isAppInstalled(context, dir.name)
                ) {
                    residueDirs.add(dir.absolutePath)
                }
            }
        }
        if (residueDirs.isNotEmpty() && !cancelled) {
            val job = ScanJob()
            scanJob = job
            job.scanPaths = residueDirs.toTypedArray()
            val countDownLatch = CountDownLatch(1)
            job.start(FileScanCallback(this@UnloadResidueScanner, callback, countDownLatch))
            countDownLatch.await()
        }
        val residueGroup = ScanGroup(ScanItemType.UNINSTALL_RESIDUE, ArrayList(foundItems))
        val totalSize = GarbageUtils.getTotalSize(residueGroup.items)
        residueGroup.size = totalSize
        residueGroup.initialSize = totalSize
        residueGroup.totalSize = totalSize
        callback.onGroupFound(residueGroup)
    }
}
