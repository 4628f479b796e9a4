/*
 * Finds ad garbage by reading the rows of the file_path_info_clean table whose garbagetype
 * contains "Ad". It keeps only rows whose package is installed and that have not already been
 * collected. It then scans each path in turn with a ScanJob. Each path waits on a latch before the
 * next one starts. The scan ends by passing one AD_GARBAGE group to the listener, built from the
 * inherited resultList. On cancellation it returns before reporting any group.
 */
package com.ralrobex.garbagescanner.scanner

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import apk.AppPackageItem
import apk.ScanGroup
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import listener.ScanResultListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong

class AdGarbageScanner : BaseScanner() {

    override suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener) {
        val appPackageItemList = ArrayList<AppPackageItem>()
        val helper = DatabaseProvider.getHelper(context)
        val path = Environment.getExternalStorageDirectory().absolutePath
        val adGarbageAppPackageItemList = mutableListOf<AppPackageItem>()
        try {
            helper.readableDatabase.query(
                "file_path_info_clean",
                null,
                "garbagetype LIKE ?",
                arrayOf("%Ad%"),
                null,
                null,
                null
            )?.use { c ->
                if (c.moveToFirst()) {
                    do {
                        val id = c.getInt(c.getColumnIndex("id")).toLong()
                        val _apkPackageName = c.getString(c.getColumnIndex("packageName"))
                        val appName = c.getString(c.getColumnIndex("appName"))
                        val _apkPath = c.getString(c.getColumnIndex("filePath"))
                        // Rows missing a path, package name or app name are dropped. Inside
                        // do-while, continue jumps to the loop condition, so moveToNext still
                        // advances the cursor.
                        if (_apkPath == null || _apkPackageName == null || appName == null) continue
                        val appPackageItem = AppPackageItem(_apkPath!!, _apkPackageName!!, id)
                        appPackageItem.appName = appName!!
                        adGarbageAppPackageItemList.add(appPackageItem)
                    } while (c.moveToNext())
                }
            }
        } catch (e: Exception) {
            Log.e("AdGarbageScanner", "Failed to read ad garbage paths", e)
        }

        // Runs whether or not the query succeeded.
        helper.readableDatabase.close()

        for (adGarbageAppPackageItem in adGarbageAppPackageItemList) {
            if (!GarbageUtils.isAppInstalled(
                    context,
                    adGarbageAppPackageItem.packageName
                )
            ) {
                continue
            }
            // Items already collected, as judged by contains on AppPackageItem, are added only
            // once.
            if (appPackageItemList.contains(adGarbageAppPackageItem)) {
                continue
            }
            // An entry whose path is exactly the external storage root is never scanned as ad
            // garbage.
            if (TextUtils.equals(path, adGarbageAppPackageItem.filePath)) {
                continue
            }
            // Cancellation returns without calling onGroupFound, so the listener gets no group for
            // this scan.
            if (cancelled) {
                return
            }
            appPackageItemList.add(adGarbageAppPackageItem)
        }

        if (cancelled) {
            return
        }

        // isActive comes from the receiver CoroutineScope, so coroutine cancellation also ends the
        // scan without a group.
        if (!isActive) {
            return
        }

        if (appPackageItemList.isNotEmpty()) {
            // resultList is cleared before scanning, then read back after every job has finished
            // to build the group.
            val residualList = resultList
            residualList.clear()
            // One ScanJob is reused for all items; its scanPaths and fileFilter are reset before
            // each start.
            scanJob = ScanJob()
            val mL = ArrayList<String>()
            val mSize = AtomicLong()
            for (appPackageItem in appPackageItemList) {
                if (cancelled) return
                // A fresh one-count latch per item is handed only to PackageScanCallback. await
                // blocks this thread until it is counted down, so paths are scanned strictly one
                // after another.
                val countDownLatch = CountDownLatch(1)
                scanJob?.let { job ->
                    job.scanPaths = arrayOf(appPackageItem.filePath)
                    job.fileFilter = null
                    job.start(PackageScanCallback(mL, mSize, appPackageItem, context, this@AdGarbageScanner, callback, countDownLatch))
                }
                countDownLatch.await()
            }
            val adGroup = ScanGroup(ScanItemType.AD_GARBAGE, residualList)
            // size and totalSize are both set to the same sum.
            val totalSize = GarbageUtils.getTotalSize(residualList)
            adGroup.size = totalSize
            adGroup.totalSize = totalSize
            callback.onGroupFound(adGroup)
        } else {
            // An empty group is still reported, so the listener always hears back for this type
            // when the scan is not cancelled.
            val emptyGroup = ScanGroup(ScanItemType.AD_GARBAGE, emptyList())
            callback.onGroupFound(emptyGroup)
        }
    }
}
