/*
 * Runs the garbage clean screen. performScan registers a GarbageModelHolder for this model with
 * the scanner manager and starts five scanners on the manager's shared result dispatcher. Scan
 * output is held in LiveData: scanGroups holds the groups, and addSize adds up totalSize2.
 * performClean deletes the checked items, then shows random item labels with a timed progress
 * value for about half a second. onCleared shuts down the shared dispatcher and scanners, and
 * onStop stores a cooldown timestamp.
 */
package com.welrivo.smart.alban.function.clean.garbage

import bean.GarbageItemBean
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrobex.garbagescanner.GarbageScannerManager
import com.ralrobex.garbagescanner.model.ScanItemType
import com.ralrobex.garbagescanner.utils.GarbageUtils
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.CleanCooldown
import com.welrivo.smart.alban.function.clean.CleanViewModel
import com.welrivo.smart.alban.function.files.core.utils.DispatcherHolder
import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import apk.ApkFileInfo
import apk.ApkItem
import apk.AppCacheItem
import apk.AppIconItem
import apk.AppPackageItem
import apk.CacheFileItem
import apk.ScanGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceFactory
import prefstore.PreferenceEditor as AnalyticsEvent
import settings.AnalyticsTracker
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Scan and clean logic for the garbage feature, with screen state exposed as LiveData.
 */
class GarbageViewModel : CleanViewModel() {
    companion object {
        /**
         * Thirty minutes, which is 1,800,000 ms.
         */
        val MAX_SCAN_DURATION_MILLIS: Long =
            TimeUnit.MINUTES.toMillis(30)


    }

    // 使用LiveData管理UI状态
    val scanGroups = MutableLiveData<List<ScanGroup>>()
    /**
     * Starts at 0. The other size LiveData start with no value.
     */
    val cachedSize = MutableLiveData<Long>(0)

    /**
     * Starts with no value. addSize counts a missing value as 0.
     */
    val totalSize2 = MutableLiveData<Long>()

    val cleanSizeLiveData = MutableLiveData<Long>()

    val currentPath = MutableLiveData<String>()

    val progress = MutableLiveData<Int>()

    // 使用共享流来处理一次性事件
    val eventChannel = Channel<Long>(Channel.UNLIMITED)
    var scanStarted = false

    init {
        resultLiveData.postValue(R.drawable.ob)
    }

    override fun createDefaultFragment(): Fragment {
        return GarbageScanFragment()
    }
    val scannerManager by lazy {
        GarbageScannerManager()
    }
    /**
     * Uses the value setter, so it must run on the main thread. Example: with no value, adding 200
     * gives 200, and then adding 300 gives 500.
     */
    fun addSize(size: Long) {
        totalSize2.value = (totalSize2.value ?: 0L) + size
    }

    override suspend fun performClean() {
        val context = MCApp.instance

        // Takes a snapshot of the accumulated size into the inherited totalSize before anything is
        // deleted.
        totalSize = totalSize2.value ?: 0L
        cleanSizeLiveData.postValue(totalSize)


        // 删除所有被选中的项目
        scanGroups.value?.forEach { group ->
            if (group.isChecked) {
                // 写入扫描时间
                if (group.type == ScanItemType.CACHE_GARBAGE || group.type == ScanItemType.AD_GARBAGE) {
                    // A checked cache or ad group records the clean time. Item deletion below does
                    // not depend on the group's check state.
                    val currentTimeMillis = System.currentTimeMillis()
                    PreferenceFactory.get(context).getPreferences().edit().putLong("key_pre_scan_time", currentTimeMillis).apply()
                }
            }

            // Iterates over a snapshot copy, so changes to the group's list during deletion don't
            // affect this loop.
            CopyOnWriteArrayList(group.items).forEach { item ->
                if (!item.isChecked) {
                    // Acts like continue: it skips unchecked items only.
                    return@forEach
                }
                //只删除选中的才需要删除
                if (item is AppIconItem) {
                    // Each path is deleted recursively, so a directory path removes its whole
                    // tree.
                    CopyOnWriteArrayList(item.paths).forEach { path ->
                        File(path).deleteRecursively()
                    }
                } else if (item is ApkFileInfo) {
                    val file = File(item.filePath)
                    file.deleteRecursively()
                } else if (item is AppCacheItem) {
                    // 该类型不删除文件
                } else if (item is AppPackageItem) {
                    File(item.path).deleteRecursively()
                } else if (item is ApkItem) {
                    File(item.path).deleteRecursively()
                } else if (item is CacheFileItem) {
                    File(item.path).deleteRecursively()
                }
            }
        }

        // The progress animation is timed from after the deletions finish.
        val startTime = System.currentTimeMillis()

        // 收集所有子项的扁平化列表
        val allItems = mutableListOf<GarbageItemBean>()
        scanGroups.value?.forEach { group ->
            allItems.addAll(group.items)
        }

        val size = allItems.size
        var duration = System.currentTimeMillis() - startTime
        // With no items the animation is skipped, and currentPath and progress are not updated.
        if (size > 0) {

            val millis = 500L
            while (duration < millis) {
                // 随机选择一个子项
                val randomIndex = (0 until size).random()
                val randomItem = allItems[randomIndex]

                // 更新进度
                duration = System.currentTimeMillis() - startTime
                // 更新UI显示
                val viewText = GarbageUtils.getItemLabel(randomItem)
                // 显示要删除的项的名字和进度
                viewText?.let {
                    // Items whose label is null are skipped without posting. The loop keeps
                    // running until 500 ms have passed.
                    currentPath.postValue(viewText)
                    // Example: 250 ms gives 250 / 500 × 100 = 50. The last pass can exceed 500 ms,
                    // so it posts 100 or more.
                    progress.postValue((duration / millis.toFloat() * 100).toInt())

                }



            }


        }


    }

    override fun onCleared() {
        super.onCleared()
        // The first step that throws is printed and swallowed. The steps after it do not run,
        // including stopping the scanners.
        try {
            DispatcherHolder.dispatcher.cancel()
            // 取消上下文中 Job 的全部子任务
            DispatcherHolder.dispatcher[Job]?.children?.forEach { it.cancel(null) }
            DispatcherHolder.dispatcher.close()
            // Reading scannerManager here creates it if it was never accessed.
            scannerManager.stopAllScanners()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override suspend fun performScan() {
        // Set on every call, even when a scan is already running.
        scannerManager.scanSettings = GarbageModelHolder(this)
        val context = MCApp.instance
        val manager = scannerManager
        if (manager.scanSettings == null) {
            throw NullPointerException("IGarbageScannerCallback is null")
        }
        val isScanning = manager.isScanning
        // A scan already in progress makes this call a no-op.
        if (!isScanning.get()) {
            isScanning.set(true)
            manager.totalSize.set(0L)
            // Both counters are set to 5, one per scanner started below. Keep them equal to the
            // scanner count.
            manager.pendingGroupCount.set(5)
            manager.pendingFinishCount.set(5)
            val dispatcher = manager.resultDispatcher
            manager.appCacheScanner.value.startScan(context, dispatcher)
            manager.adGarbageScanner.value.startScan(context, dispatcher)
            manager.apkFileScanner.value.startScan(context, dispatcher)
            manager.normalGarbageScanner.value.startScan(context, dispatcher)
            manager.unloadResidueScanner.value.startScan(context, dispatcher)
        }
    }


    override fun createFragment(): Fragment {
        return GarbageDisplayFragment()
    }


    override fun initFromIntent(activity: Activity) {
        // The flag defaults to false, so only an intent carrying the flag shows the resident
        // notification.
        val isStartByAlwaysNotification = activity.intent.getBooleanExtra("key_from_always_notification", false)

        if (isStartByAlwaysNotification) {
            ResidentNotificationHelper.showResidentNotification(activity)
        }
    }

    override fun getTitleRes() = 0
    override fun getType() = R.string.gm
    /**
     * The finish ad is shown only while the garbage cooldown is active.
     */
    override fun shouldShowScanFinishAd(): Boolean = CleanCooldown.isGarbageCooling()

    override fun onStop() {
        val event = AnalyticsEvent(CleanCooldown.cache as AnalyticsTracker)
        // Stores the current time under the key "cd_time_garbage".
        event.putLong("cd_time_" + "garbage", System.currentTimeMillis())
        event.apply()
    }

    override fun onCleanStart() {
    }

    /**
     * Sets every item in the given list to the same checked state.
     */
    fun setChildListCheckedState(
        childList: List<GarbageItemBean>,//传入真正操作的list
        isChecked: Boolean,
        completeCallBack: () -> Unit
    ) {
        // Launched on viewModelScope, so the work is cancelled when the model is cleared. The
        // callback then runs on the main thread.
        viewModelScope.launch {
            childList.forEach {
                it.isChecked = isChecked
            }
            withContext(Dispatchers.Main) {
                completeCallBack.invoke()
            }
        }
    }
}
