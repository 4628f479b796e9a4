/*
 * Checks that the organic attribution Adjust reports after MCApp starts reaches the matrix server
 * once, and that the server's answer is what gets stored. The test sets the server's reply, waits
 * until s_2.y(app) gives a value, then checks both the one request and the stored fields.
 */
package com.zenralix.attribute

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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

    /**
     * Idles the main looper on every round, so work posted there can run, such as Adjust's
     * attribution callback. It sleeps 20 ms between rounds and fails after 15 s of wall-clock
     * time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun organicInstallIsAttributedOnceFromTheStartAndStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = MatrixServer.start()
        server.reset()
        server.attribution = AttributeProto.AttributeResponse().apply {
            mediaSource = "facebook_ads"
            adCampaignId = "c42"
            installTime = "1700000000000"
        }

        // MCApp started Adjust; its attribution (organic) comes once the main looper runs.
        waitFor("the stored attribution") { s_2.y(app) != null }

        // Exactly one request, with an empty network as an organic install carries; the stored
        // media source and campaign come from the server's reply, not from Adjust.
        assertEquals(1, server.attributeRequests.size)
        assertEquals("", server.attributeRequests[0].adjust.network)
        val stored = s_2.y(app)!!
        assertEquals("facebook_ads", stored.mediaSource)
        assertEquals("c42", stored.adCampaignId)
    }
}
