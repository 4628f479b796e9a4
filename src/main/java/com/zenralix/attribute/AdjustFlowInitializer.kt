/*
 * Builds a callbackFlow that configures and starts Adjust in production mode when it is collected.
 * Attribution changes are fed into the flow through the listener and the lifecycle callbacks,
 * which are given the producer scope. The flow is then handed to d.O with a main-dispatcher scope
 * and 0.
 */
package com.zenralix.attribute

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AdjustFlowInitializer(private val owner: AttributionUtils) : () -> Flow<AdjustAttribution> {
    override fun invoke(): Flow<AdjustAttribution> {

        // This block runs on each collection of the raw flow, so every run calls Adjust.onCreate
        // and registers another lifecycle callback.
        val attributionFlow = callbackFlow<AdjustAttribution> {
            val adjustConfig =
                AdjustConfig(
                    owner.application.applicationContext,
                    owner.appId, AdjustConfig.ENVIRONMENT_PRODUCTION, true
                )
            adjustConfig.setLogLevel(LogLevel.SUPRESS)
            // The attribution listener gets this producer scope, while the deeplink listener gets
            // the owner.
            adjustConfig.setOnAttributionChangedListener(ExpressAds(this))
            adjustConfig.setOnDeeplinkResponseListener(ExpressAds(owner))
            Adjust.onCreate(adjustConfig)
            owner.application.registerActivityLifecycleCallbacks(
                AttributionLifecycleCallbacks(
                    owner,
                    kotlinx.coroutines.channels.g_2(this)
                )
            )
            Adjust.onResume()

            // A stored attribution is replayed at start only while the cached attribute is
            // organic, matched case-insensitively, so "Organic" passes; a non-organic cached value
            // is left unchanged.
            if (Adjust.getAttribution() != null) {
                if ("organic".equals(
                        owner.currentAttribute.mediaSource,
                        true
                    )
                ) {
                    trySend(Adjust.getAttribution())
                }
            }
            // Keeps the producer open until the collector cancels; callbackFlow throws if its
            // block returns without awaitClose.
            awaitClose()
        }

        return com.google.firebase.crashlytics.internal.common.d.O(
            attributionFlow,
            CoroutineScope(Dispatchers.Main),
            0
        )
    }
}
