/*
 * Calls AttributeApi through the client that com.bumptech.glide.c.I builds, against MatrixServer.
 * One test checks how a failed HTTP call comes back; the other checks how the reply is read out of
 * the envelope. setUp assigns com.bumptech.glide.d.a before it builds the client. Each test then
 * sets the server's behaviour before making its one call.
 */
package com.zenralix.matrix.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenralix.attribute.AttributeApi
import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.matrix.server.MatrixServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatrixCallTest {
    private lateinit var server: MatrixServer
    private lateinit var api: AttributeApi

    @Before
    fun setUp() {
        com.bumptech.glide.d.a = ApplicationProvider.getApplicationContext<Application>()
        server = MatrixServer.start()
        // The tests read attributeRequests[0] and envelopes[0], so they rely on reset leaving
        // those lists empty.
        server.reset()
        // The server client as the app builds it, on the app's base URL.
        api = com.bumptech.glide.c.I("https://ad-api.vendor.example/").create(AttributeApi::class.java)
    }

    @Test
    fun failedCallComesBackAsMatrixResponseError() = runBlocking {
        // A 503 answer does not throw. The call returns a response with isSuccess false, httpCode
        // 503, errorMsg "server error" and no successData.
        server.failWithHttpCode = 503
        val response = api.getAttribute(AttributeProto.AttributeRequest())
        assertFalse(response.isSuccess)
        assertEquals(503, response.httpCode)
        assertEquals("server error", response.errorMsg)
        assertNull(response.successData)
    }

    @Test
    fun answerIsDecodedFromTheEnvelope() = runBlocking {
        server.attribution = AttributeProto.AttributeResponse().apply { mediaSource = "tiktok" }
        val response = api.getAttribute(AttributeProto.AttributeRequest().apply { androidId = "a1" })
        assertTrue(response.isSuccess)
        assertEquals("tiktok", (response.successData as AttributeProto.AttributeResponse).mediaSource)
        // The request went inside the envelope, with the device record.
        assertEquals("a1", server.attributeRequests[0].androidId)
        // The server sees apiVersion 2 on the envelope that carried the request.
        assertEquals(2, server.envelopes[0].apiVersion)
    }
}
