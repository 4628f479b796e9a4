package com.ralrobex.garbagescanner.scanner

import android.content.Context
import bean.GarbageItemBean
import com.ralrobex.garbagescanner.ScanResultDispatcher
import com.ralrobex.garbagescanner.utils.GarbageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.ScanResultListener
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A scanner runs its scan on the scan dispatcher and reports what it finds to the listener;
 * foundItems (also resultList) holds the items it keeps for its group.
 */
abstract class BaseScanner {
    @JvmField
    @Volatile
    var cancelled = false

    @JvmField
    var scanJob: ScanJob? = null

    @JvmField
    val foundItems: MutableList<GarbageItemBean> = Collections.synchronizedList(ArrayList())

    val resultList: MutableList<GarbageItemBean> get() = foundItems

    open val scanContext: CoroutineContext get() = EmptyCoroutineContext

    abstract suspend fun CoroutineScope.startScan(context: Context, callback: ScanResultListener)

    /**
     * Clears the cancel flag and registers the start with the dispatcher before the scan coroutine
     * is launched.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun startScan(app: Context, scanResultDispatcher: ScanResultDispatcher) {
        cancelled = false
        scanResultDispatcher.startExternalScan()
        val listener: ScanResultListener = scanResultDispatcher
        GlobalScope.launch(GarbageUtils.getDispatcher() + scanContext) {
            startScan(app, listener)
        }
    }
}
