/*
 * Loads an ad for a scene through its waterfall loader, then pads the wait until minWaitTime has
 * passed since loadStartTime. After that it shows the ad, or calls onAdClose(null) when there is
 * no result. Both outcomes happen only if e0_2.C(activity) returns true.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Activity
import com.zenralix.uniads.loader.WaterfallAdsLoader as b
import com.zenralix.uniads.loader.PendingAd as d
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0_2
import adsdk.AdInteractionListener as AdsCallback
import ads.AdsLoader
import w5.AdsPresenter
import ads.AdsResult
import core.WaterfallAd

internal suspend fun AdsLoaderControl.loadStandaloneAdsAndShow(adSceneName: String, activity: Activity, minWaitTime: Long, loadStartTime: Long, callBack: AdsCallback?) {
    var adsResult: AdsResult? = null
    // When ads are not allowed for the scene, adsResult stays null and the code goes straight to
    // the wait.
    if (AdsHelper.isAdsAllowed(null, adSceneName)) {
        // Bridges the loader's success and failure callbacks into one nullable result.
        adsResult = suspendCoroutine { continuation ->
            val waterfallAdsLoader: AdsLoader? = getLoader(adSceneName)
            if (waterfallAdsLoader != null) {
                (waterfallAdsLoader as b).activity = activity
            }
            if (waterfallAdsLoader != null) {
                (waterfallAdsLoader as b).requestLoad(object : ads.AdsListener {
                    override fun onSuccess(result: AdsResult?) = continuation.resume(result)
                    override fun onFailure() = continuation.resume(null)
                })
            } else {
                // With no loader for the scene the result is null, so the callback later gets
                // onAdClose(null).
                continuation.resume(null)
            }
        }
    }
    val currentLoadTime: Long = System.currentTimeMillis() - loadStartTime
    // Clamped at zero. Example: minWaitTime 3000 and load took 1200, so it waits 1800; if load
    // took 4000, there is no wait.
    val showDelayTime = if (minWaitTime - currentLoadTime < 0) 0L else minWaitTime - currentLoadTime
    delay(showDelayTime)
    if (e0_2.C(activity)) {
        if (adsResult != null) {
            // The detached response is used as a presenter, given the callback, and passed the
            // scene name with page_name before it is shown.
            val waterfallAd = (adsResult as d).detachResponse() as AdsPresenter
            waterfallAd.setCallback(callBack)
            (waterfallAd as WaterfallAd).putExtra(adSceneName, "page_name")
            waterfallAd.show(activity)
        } else {
            callBack?.onAdClose(null)
        }
    }
}
