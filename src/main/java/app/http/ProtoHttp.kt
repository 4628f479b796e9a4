/*
 * Sends protobuf-wrapped requests over OkHttp and returns the raw or parsed reply. The request
 * methods build an HttpProtoRequest from device info, client info, API version 2 and the
 * serialized message, optionally timing each step, then hand it to postBytes. postBytes sets fixed
 * headers, passes the bytes through a_2.j, posts them via postRequest and passes a 2xx reply body
 * through a_2.i. postRequest uses the shared client from HttpClientHolder and, whether or not the
 * call succeeds, copies that call's OkHttpMetrics into the RequestTiming.
 */
package app.http

import android.app.Application
import android.content.Context
import android.util.Pair
import com.global.ads.internal.RequestResult
import com.google.protobuf.nano.MessageNano
import com.google.protobuf.nano.android.ParcelableMessageNano
import com.zenralix.matrix.api.CallMetricsRegistry
import com.zenralix.matrix.api.HttpClientHolder
import com.zenralix.matrix.api.OkHttpMetrics
import com.zenralix.matrix.nano.MatrixProto.HttpProtoRequest
import kotlin.jvm.internal.p_2
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import t0.RequestTiming
import java.io.IOException

object ProtoHttp {
    @JvmStatic
    @Throws(IOException::class)
    fun postRequest(
        url: String,
        headers: HashMap<String, String>,
        mediaTypeStr: String,
        data: ByteArray,
        timing: RequestTiming?
    ): Pair<Int, ByteArray?> {
        val media = mediaTypeStr.toMediaType()
        val requestBody = data.toRequestBody(media)
        val requestBuilder = Request.Builder().url(url).post(requestBody)
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
        val okHttpClient = HttpClientHolder.clientLazy.value as OkHttpClient
        val request = requestBuilder.build()
        val call = okHttpClient.newCall(request)
        try {
            val response = call.execute()
            // Both the response and its body are closed by use before returning. The pair holds
            // the status code and the body bytes, or null when there is no body.
            return response.use { response ->
                val body = response.body
                body.use { Pair(response.code, body?.bytes()) }
            }
        } finally {
            recordMetrics(call, timing)
        }
    }

    /**
     * Reads the metrics recorded for this call while holding a lock on the CallMetricsRegistry
     * class, and attaches them to timing only when both are present; otherwise timing is left
     * unchanged.
     */
    private fun recordMetrics(call: Call, timing: RequestTiming?) {
        val metrics: OkHttpMetrics?
        synchronized(CallMetricsRegistry::class.java) {
            metrics = CallMetricsRegistry.metricsByCall[call] as OkHttpMetrics?
        }
        if (timing != null && metrics != null) {
            timing.metrics = metrics
        }
    }

    @JvmStatic
    fun requestWithContext(
        context: Context,
        url: String,
        req: ParcelableMessageNano,
        resp: Class<*>,
        timing: RequestTiming?
    ): RequestResult {
        p_2.f()
        val start = System.currentTimeMillis()
        val httpProtoRequest = HttpProtoRequest()
        httpProtoRequest.deviceInfo = InfoProvider.buildDeviceInfo(context)
        if (timing != null) {
            timing.deviceInfoMillis = System.currentTimeMillis() - start
        }
        httpProtoRequest.clientInfo = InfoProvider.buildClientInfo(context)
        if (timing != null) {
            // Each stage time subtracts the earlier stages from the total elapsed. With start
            // 1000, device info done at 1030 and client info at 1050, deviceInfoMillis is 30 and
            // clientInfoMillis is 1050 - 30 - 1000 = 20.
            timing.clientInfoMillis = System.currentTimeMillis() - timing.deviceInfoMillis - start
        }
        httpProtoRequest.apiVersion = 2
        httpProtoRequest.data = MessageNano.toByteArray(req)
        if (timing != null) {
            timing.dataMillis = System.currentTimeMillis() - timing.clientInfoMillis - timing.deviceInfoMillis - start
        }
        try {
            val responseBytes = postBytes(url, MessageNano.toByteArray(httpProtoRequest), timing)
            val adapter = RequestResult(responseBytes, resp)
            // Only result codes 0 and 100 count as success. Any other code throws here, and the
            // catch below wraps that exception in another IOException, whose message is
            // timing.toString() when timing is given.
            if (adapter.code != 0 && adapter.code != 100) {
                throw IOException(adapter.message as String?)
            }
            return adapter
        } catch (e: Throwable) {
            if (timing != null) {
                throw IOException(timing.toString(), e)
            }
            throw IOException(e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun requestWithApplication(
        application: Application,
        url: String,
        req: ParcelableMessageNano,
        resp: Class<*>
    ): RequestResult {
        // Follows the same flow as requestWithContext, but always times the stages and returns the
        // result without checking its code.
        val timing = RequestTiming()
        p_2.f()
        val start = System.currentTimeMillis()
        val httpProtoRequest = HttpProtoRequest()
        httpProtoRequest.deviceInfo = InfoProvider.buildDeviceInfo(application)
        timing.deviceInfoMillis = System.currentTimeMillis() - start
        httpProtoRequest.clientInfo = InfoProvider.buildClientInfo(application)
        timing.clientInfoMillis = System.currentTimeMillis() - timing.deviceInfoMillis - start
        httpProtoRequest.apiVersion = 2
        httpProtoRequest.data = MessageNano.toByteArray(req)
        timing.dataMillis = System.currentTimeMillis() - timing.clientInfoMillis - timing.deviceInfoMillis - start
        try {
            val responseBytes = postBytes(url, MessageNano.toByteArray(httpProtoRequest), timing)
            return RequestResult(responseBytes, resp)
        } catch (e: Throwable) {
            throw IOException(timing.toString(), e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun postBytes(url: String, data: ByteArray, timing: RequestTiming?): ByteArray? {
        p_2.f()
        val data2 = kotlin.reflect.full.a_2.j(data)
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json;charset=UTF-8"
        headers["Accept"] = "application/json;charset=UTF-8"
        headers["Connection"] = "Keep-Alive"
        headers["Charset"] = "UTF-8"
        headers["User-Agent"] =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"
        headers["ContentEncoding"] = "gzip"
        val result = postRequest(url, headers, "application/x-protobuf", data2, timing)
        // Any status outside 200..299 fails with its code; for example, a 404 reply throws
        // IOException("HTTP status 404").
        if (result.first !in 200..299) {
            throw IOException("HTTP status " + result.first)
        }
        // A null body yields null without calling a_2.i.
        return result.second?.let { kotlin.reflect.full.a_2.i(it) }
    }
}
