/*
 * Drives WaterfallAdsLoader through its handler messages and looks at its requestingAds and
 * waitingAds lists. The tests cover three rules: the two message arguments, the stop after
 * repeated failures, and the expiry of a parked ad. A failing service is made by returning a null
 * context.
 */
package com.zenralix.uniads.loader

import android.app.Application
import android.content.Context
import adapi.AdsEventLogger
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import adservice.AdsService
import ads.AdsListener
import ads.AdsResult
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.proto.nano.UniAdsProto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The waterfall loader's rules: how many ads it keeps and loads at once, failures, expiry. */
@RunWith(RobolectricTestRunner::class)
class WaterfallAdsLoaderTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The loader is built for an INTERSTITIAL_EXPRESS page named "standalone_test". Idling right
     * after construction runs the service's posted init callbacks and anything the constructor
     * posts before a test sends its first message.
     */
    private fun loader(service: AdsService = AdsService(app)): WaterfallAdsLoader {
        val page = UniAdsProto.AdsPage().apply { name = "standalone_test" }
        return WaterfallAdsLoader(service, UniAds.AdsType.INTERSTITIAL_EXPRESS, page).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun keepsPendingLimitAdsWithAtMostCacheCountLoading() {
        val loader = loader()
        // Message 2 with arg1 3 and arg2 2. After one task, two ads are requesting and none are
        // waiting. After a full idle, all three are waiting and none are requesting.
        loader.handler.obtainMessage(2, 3, 2).sendToTarget()
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(2, loader.requestingAds.size)
        assertTrue(loader.waitingAds.isEmpty())
        idle()
        assertEquals(3, loader.waitingAds.size)
        assertTrue(loader.requestingAds.isEmpty())
    }

    @Test
    fun stopsAfterFourFailuresInARow() {
        // A service without a context cannot fill any request: every load fails.
        val loader = loader(object : AdsService(app) {
            override fun getContext(): Context? = null
        })
        // AdsEventLogger.events is a static list shared across the run, so it is cleared before
        // counting.
        AdsEventLogger.events.clear()
        loader.handler.obtainMessage(2, 1, 1).sendToTarget()
        idle()
        // Four "event_ad_placement_result" events, then nothing requesting. After that,
        // createRequest(null) gives null and a new requestLoad ends in onFailure.
        assertEquals(4, AdsEventLogger.events.count { it == "event_ad_placement_result" })
        assertTrue(loader.requestingAds.isEmpty())
        assertNull(loader.createRequest(null))
        var failed = false
        loader.requestLoad(object : AdsListener {
            override fun onSuccess(result: AdsResult?) {}
            override fun onFailure() { failed = true }
        })
        idle()
        assertTrue(failed)
    }

    @Test
    fun parkedAdExpiresAfterSixtySeconds() {
        val loader = loader()
        loader.handler.obtainMessage(2, 1, 1).sendToTarget()
        idle()
        val first = loader.waitingAds.single()
        // Still parked after 59 s, gone after 61 s in all, so expiry falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(loader.waitingAds.contains(first))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(loader.waitingAds.contains(first))
    }
}
