/*
 * Plays the guide's scripted device scan on a NoobGuideViewModel. It posts storage info and fills
 * six beans, then attaches one result per bean in index order with a delayMillis pause between
 * steps, changes titleRes partway through, and finally posts true to errorMessage. Every update
 * goes through postValue, so the coroutine may run off the main thread. The pauses give observers
 * a chance to see each step, because LiveData delivers only the latest value still pending when
 * the main thread runs.
 */
package com.welrivo.smart.alban.function.splash.guide

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.util.AppUtil
import extensions.getScreenSize
import kotlinx.coroutines.delay
import utils.ActivityUtils

internal suspend fun NoobGuideViewModel.loadData(ctx: Context) {
    val storage = AppUtil.getStorageInfo()
    scanProgress.postValue(storage)

    // Appends to the view model's own list in place, so each call adds six more beans; the
    // items[0] to items[5] reads below rely on the list starting empty.
    val items = beanList.beans as ArrayList<NoobGuideBean>
    items.add(NoobGuideBean(0, R.string.e2))
    items.add(NoobGuideBean(1, R.string.o_))
    items.add(NoobGuideBean(2, R.string.mt))
    items.add(NoobGuideBean(3, R.string.o6))
    items.add(NoobGuideBean(4, R.string.lm))
    items.add(NoobGuideBean(5, R.string.fy))

    this.items = items
    scanResults.postValue(items)
    delay(delayMillis)

    cleanState.postValue(NoobGuideBean.withScanResult(items[0], Build.MODEL))
    delay(delayMillis)

    val osVersion = ctx.resources.getString(R.string.a6, Build.VERSION.RELEASE)
    cleanState.postValue(NoobGuideBean.withScanResult(items[1], osVersion))
    delay(delayMillis)

    val screenSize = ctx.getScreenSize()
    // The first and second screen-size values are joined by "*", so 1080 and 2400 give
    // "1080*2400".
    cleanState.postValue(NoobGuideBean.withScanResult(items[2], screenSize[0].toString() + "*" + screenSize[1].toString()))
    titleRes.postValue(R.string.k5)
    delay(delayMillis)

    val storageState = AppUtil.getStorageInfo()
    cleanState.postValue(NoobGuideBean.withScanResult(items[3], storageState.use.format1000.toString() + "/" + storageState.total.format1000.toString()))
    titleRes.postValue(R.string.k6)
    delay(delayMillis)

    val appContext = ActivityUtils.getAppContext()
    val memoryState = try {
        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val totalMem = memoryInfo.totalMem
        val availMem = memoryInfo.availMem
        AppUtil.buildStorageInfo(totalMem, availMem, totalMem - availMem)
    } catch (e: Exception) {
        // Fall back to the "MemTotal", "MemFree", "Buffers" and "Cached" memory values
        val totalMemory = AppUtil.getMemInfoValue("MemTotal")
        val memFree = AppUtil.getMemInfoValue("MemFree")
        val buffers = AppUtil.getMemInfoValue("Buffers")
        val cached = AppUtil.getMemInfoValue("Cached")
        // Used memory is total minus free, buffers and cache: 8000 total with 1000, 500 and 1500
        // gives 5000 used and 3000 available.
        val actualUsedMem = totalMemory - (memFree + buffers + cached)
        AppUtil.buildStorageInfo(totalMemory, totalMemory - actualUsedMem, actualUsedMem)
    }
    cleanState.postValue(NoobGuideBean.withScanResult(items[4], memoryState.use.format1000.toString() + "/" + memoryState.total.format1000.toString()))
    titleRes.postValue(R.string.k7)
    delay(delayMillis)

    val resources = ctx.resources.getString(R.string.m7)
    cleanState.postValue(NoobGuideBean.withScanResult(items[5], resources))

    errorMessage.postValue(true)
}
