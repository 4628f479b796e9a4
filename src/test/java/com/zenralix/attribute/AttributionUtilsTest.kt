package com.zenralix.attribute

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.google.common.reflect.s_2
import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.matrix.server.MatrixServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttributionUtilsTest {

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun attributionIsFetchedOnceAndStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        com.bumptech.glide.d.a = app
        val server = MatrixServer.start()
        server.reset()
        server.attribution = AttributeProto.AttributeResponse().apply {
            mediaSource = "facebook_ads"
            adCampaignId = "c42"
            installTime = "1700000000000"
        }
        Adjust.attribution = null
        Adjust.config = null

        // As MCApp does (AttributionReporter there): the app's base URL and the forwarding cache.
        AttributionUtils(app, "https://ad-api.vendor.example/", coil.a_2())
        waitFor("Adjust to start") { Adjust.config != null }

        Adjust.setAttribution(AdjustAttribution().apply { network = "Facebook Installs"; campaign = "spring" })
        waitFor("the stored attribution") { s_2.y(app) != null }

        assertEquals(1, server.attributeRequests.size)
        assertEquals("Facebook Installs", server.attributeRequests[0].adjust.network)
        val stored = s_2.y(app)!!
        assertEquals("facebook_ads", stored.mediaSource)
        assertEquals("c42", stored.adCampaignId)
    }
}
