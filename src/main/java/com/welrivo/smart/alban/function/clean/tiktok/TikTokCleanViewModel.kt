/*
 * Runs the TikTok clean flow on top of CleanViewModel. Construction registers a scan listener and
 * a delete listener on the shared TikTok clean manager, and onCleared removes the same two
 * objects, so the two calls come as a pair. performScan runs scanVideo and then passes totalSize3,
 * as it stands once scanVideo returns, to onScanComplete. performClean deletes the checked items
 * in resultCount and stores how many there were in cleanType, which getResultInfo then uses to
 * choose the result header. onStop records the stop time under cd_time_tiktok.
 */
package com.welrivo.smart.alban.function.clean.tiktok

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.clean.CleanCooldown
import com.welrivo.smart.alban.function.clean.CleanViewModel
import com.welrivo.smart.alban.function.clean.result.CleanResultCodeHeader
import com.welrivo.smart.alban.function.clean.result.CleanResultCountHeader
import com.welrivo.smart.alban.function.clean.result.CleanResultHeader
import i3.ActivityUtils
import model.CleanItem
import prefstore.PreferenceEditor as AnalyticsEvent
import settings.AnalyticsTracker

class TikTokCleanViewModel : CleanViewModel() {

    /**
     * Takes this view model so the dispatcher can send scan results back to it.
     */
    val scanListener = ScanResultDispatcher(this)
    val deleteListener = TikTokCleanConstants()
    override fun getTitleRes(): Int {
        return R.drawable.p5
    }

    override fun getType(): Int {
        return R.string.on
    }

    /**
     * A cleanType of zero or less picks the code header; after 3 items are deleted, cleanType is 3
     * and a count header is built with 3.
     */
    override fun getResultInfo(): CleanResultHeader = if (cleanType <= 0) {
        CleanResultCodeHeader()
    } else {
        CleanResultCountHeader(cleanType, R.string.oq)
    }

    /**
     * No ad is shown when the scan finishes on this screen.
     */
    override fun shouldShowScanFinishAd(): Boolean {
        return false
    }

    @JvmField
    val resultCount = MutableLiveData<List<CleanItem>>()
    override fun createFragment(): Fragment = TikTokCleanDisplayFragment()

    @JvmField
    var totalSize3 = 0L

    init {
        // The manager's listener lists are guarded by these string locks
        val scanManager = ActivityUtils.getTikTokCleanManager()
        synchronized("scan") {
            scanManager.scanListeners.add(scanListener)
        }
        val deleteManager = ActivityUtils.getTikTokCleanManager()
        synchronized("delete") {
            deleteManager.callbacks.add(deleteListener)
        }
    }

    override suspend fun performScan() {
        scanVideo(viewModelScope, ActivityUtils.getTikTokCleanManager())
        onScanComplete(totalSize3)
    }

    override fun onCleanStart() {
    }

    override suspend fun performClean() {
        // If resultCount has no value, the method returns and cleanType is left as it was; an
        // empty checked set still goes to deleteVideo and sets cleanType to 0.
        val selected = resultCount.value?.filter { it.checked }?.toSet() ?: return
        deleteVideo(selected, ActivityUtils.getTikTokCleanManager())
        // Set only after deleteVideo returns, so getResultInfo sees the number of items that were
        // sent for deletion.
        cleanType = selected.size
    }

    override fun onCleared() {
        super.onCleared()
        val scanManager = ActivityUtils.getTikTokCleanManager()
        // Uses the same lock strings as init, so this removal is guarded the same way as the
        // registration.
        synchronized("scan") {
            scanManager.scanListeners.remove(scanListener)
        }
        val deleteManager = ActivityUtils.getTikTokCleanManager()
        synchronized("delete") {
            deleteManager.callbacks.remove(deleteListener)
        }
    }

    override fun onStop() {
        // The shared cooldown cache is cast to AnalyticsTracker; a cache of another type makes
        // this cast throw.
        val tracker = CleanCooldown.cache as AnalyticsTracker
        val event = AnalyticsEvent(tracker)
        // Stores the current time in epoch milliseconds under cd_time_tiktok, then apply is called
        // on the edit.
        event.putLong(System.currentTimeMillis(), "cd_time_tiktok")
        event.apply()
    }
}
