/*
 * Shows a standalone ad for a page. From the onFail callback, it deletes the page's
 * "<pageName>_interval" entry in page_ads_control (for "home" the key is "home_interval") and then
 * calls the dismiss callback.
 */
package com.welrivo.smart.alban.function.ads

import android.app.Activity
import prefs.PreferenceFactory
import prefstore.PreferenceEditor as AnalyticsEvent
import settings.AnalyticsTracker

fun loadAndShowAd(activity: Activity, pageName: String, onDismissRequest: () -> Unit) {
    var cDismissRequest = onDismissRequest
    AdsLoaderControl.instance.loadStandaloneAdsAndShow(activity, pageName) {
        val control: AnalyticsTracker = PreferenceFactory.getInstance(activity).getPreferences("page_ads_control")
        val event = AnalyticsEvent(control)
        event.remove(pageName + "_interval")
        event.apply()

        // 只回调一次，之后替换为空 lambda
        cDismissRequest()
        cDismissRequest = {}
    }
}
