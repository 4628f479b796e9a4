package com.zenralix.attribute

import android.net.Uri
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeeplinkResponseListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * The Adjust listeners: built on the flow's producer it forwards attribution changes into it, built
 * on AttributionUtils it handles deferred deep links.
 */
class ExpressAds(private val owner: Any) : OnAttributionChangedListener, OnDeeplinkResponseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        AdjustFlowCallbacks.sendAttribution(owner as ProducerScope<AdjustAttribution>, attribution)
    }

    override fun launchReceivedDeeplink(deeplink: Uri): Boolean {
        return AdjustFlowCallbacks.handleDeeplink(owner as AttributionUtils, deeplink)
    }
}
