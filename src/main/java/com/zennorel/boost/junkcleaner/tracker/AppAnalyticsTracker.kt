package com.zennorel.boost.junkcleaner.tracker

import android.app.Application
import ads.AdRecord
import app.ads.tracking.AnalyticsTracker
import core.AdEvents
import w5.LimitCallback
import y5.AdPaidInfo

/**
 * The app's ad tracker: key events the report server sends back go to the channel they name
 * ("fb", "firebase", "af", anything else to the app's own "bi" log). As an AdEvents listener it
 * stores and reports the shows, clicks and revenue of every ad and answers the ad limits.
 */
class AppAnalyticsTracker(application: Application) : AnalyticsTracker(application), AdEvents.Listener {
    private val facebook by lazy(FacebookTrackerFactory)
    private val firebase by lazy(FirebaseTrackerFactory)
    private val bi by lazy(BiTrackerFactory)
    private val appsFlyer by lazy(AppsFlyerTrackerFactory)

    override fun onKeyEvent(name: String?, channel: String?, properties: Map<Any?, Any?>?) {
        if (name.isNullOrEmpty()) return
        when (channel?.lowercase()) {
            "fb", "facebook" -> facebook.track(application, name, properties)
            "firebase" -> firebase.track(application, name, properties)
            "af", "appsflyer" -> appsFlyer.track(application, name, properties)
            else -> bi.track(application, name, properties)
        }
    }

    override fun onAdEvent(ad: AdRecord, event: Int, paidInfo: AdPaidInfo?) {
        when (event) {
            AdEvents.SHOW -> callback.logRecallAfter24h(ad)
            AdEvents.CLICK -> callback.reportAdAction(ad, null)
            AdEvents.REVENUE -> callback.logPaidRevenue(ad, paidInfo)
        }
    }

    override fun checkAdLimits(limits: LimitCallback) = callback.checkAdLimits(limits)
}
