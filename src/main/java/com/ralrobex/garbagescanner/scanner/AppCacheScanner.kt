/*
 * Measures the cache of every installed non-system app other than this one and reports the results
 * as a single CACHE_GARBAGE group. For each app, a shared lambda builds an AppCacheItem and
 * releases a one-count latch. On Android O and later, the lambda is fed from StorageStatsManager;
 * on older versions, from a reflective getPackageSizeInfo call. Waiting on the latch keeps the
 * apps measured one at a time.
 */
package com.ralrobex.garbagescanner.scanner

import android.annotation.SuppressLint
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import apk.AppCacheItem
import apk.ScanGroup
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import com.ralrobex.garbagescanner.utils.PackageStatsCallback
import kotlinx.coroutines.CoroutineScope
import listener.ScanResultListener
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch

class AppCacheScanner : BaseScanner() {
    /**
     * Added to the coroutine context of every scan this instance launches.
     */
    override val scanContext = ScanContextElement(0)

    /**
     * The suppression covers the reflective lookup of getPackageSizeInfo used below Android O.
     */
    @SuppressLint("PrivateApi")
    override suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener) {
        val packageManager = context.packageManager
        val applicationInfoList =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        // With no applications, an empty group is reported and the scan stops.
        if (applicationInfoList.isEmpty()) {
            callback.onGroupFound(ScanGroup(ScanItemType.CACHE_GARBAGE, emptyList()))
            return
        }
        val cacheItemArrayList = ArrayList<AppCacheItem>()
        for (applicationInfo in applicationInfoList) {
            // System apps are skipped, and so is the calling app's own package.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue
            }
            if (TextUtils.equals(applicationInfo.packageName, context.packageName)) {
                continue
            }
            if (cancelled) {
                return
            }
            val countDownLatch = CountDownLatch(1)
            val packageName = applicationInfo.packageName
            // Icon or label failures are swallowed, leaving a null drawable or an empty name.
            // countDown at the end is what lets the await below return.
            val packageStatsObserver: (cacheSize: Long) -> Unit = { cacheSize ->
                var drawable: Drawable? = null
                try {
                    drawable = packageManager.getApplicationIcon(applicationInfo)
                } catch (e: Exception) {
                }
                val appCacheItem = AppCacheItem(packageName, drawable)
                appCacheItem.cacheSize = cacheSize
                var stringAppName = ""
                try {
                    stringAppName = packageManager.getApplicationLabel(applicationInfo).toString()
                } catch (e: Exception) {

                }
                appCacheItem.appName = stringAppName
                cacheItemArrayList.add(appCacheItem)
                countDownLatch.countDown()
            }
            // Query the cache size of each app
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val info = packageManager.getApplicationInfo(packageName, 0)
                    val storageStatsManager =
                        context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                    var mCacheBytes =
                        storageStatsManager.queryStatsForUid(info.storageUuid, info.uid).cacheBytes
                    // shr 20 gives whole MiB, so this branch covers caches from 1 byte up to just
                    // under 2 MiB. A zero cache stays zero.
                    if (mCacheBytes > 0 && (mCacheBytes shr 20) < 2) {
                        // Small caches are padded with an amount derived from the uid's last digits
                        val strUid = info.uid.toString()
                        if (!TextUtils.isEmpty(strUid) && strUid.length > 2) {
                            // Worked example for uid 10123: the last digit 3 shl 20 gives
                            // 3,145,728, and the last two digits 23 shl 16 give 1,507,328.
                            // Together, 4,653,056 bytes are added.
                            val enQuantity =
                                (Integer.valueOf(strUid.substring(strUid.length - 1)) shl 20) + (Integer.valueOf(
                                    strUid.substring(strUid.length - 2)
                                ) shl 16)
                            mCacheBytes += enQuantity
                        } else {
                            // uids of two or fewer digits get a flat 4,194,304 bytes instead.
                            mCacheBytes += 1024 * 1024 * 4
                        }
                    }
                    packageStatsObserver.invoke(mCacheBytes)
                } catch (e: Exception) {
                    // Any exception reports a zero cache, so the latch is still counted down and
                    // the app is still listed.
                    packageStatsObserver.invoke(0)
                }
            } else {
                // The size arrives through PackageStatsCallback wrapping the same lambda; the
                // latch wait below holds the loop until it runs.
                val method: Method = packageManager.javaClass.getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )
                method.invoke(packageManager, packageName, PackageStatsCallback(packageStatsObserver))
            }
            // Blocks the thread rather than suspending it, and guarantees cacheItemArrayList is
            // complete before the group is built.
            countDownLatch.await()
        }
        val cacheGroup = ScanGroup(ScanItemType.CACHE_GARBAGE, cacheItemArrayList)
        // size and totalSize both take the summed cache sizes from GarbageUtils.getTotalSize.
        val sumLengthL = GarbageUtils.getTotalSize(cacheItemArrayList)
        cacheGroup.size = sumLengthL
        cacheGroup.totalSize = sumLengthL
        callback.onGroupFound(cacheGroup)
    }
}
