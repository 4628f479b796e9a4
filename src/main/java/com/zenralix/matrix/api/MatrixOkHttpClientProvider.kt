/*
 * Each invocation builds a new OkHttpClient with a 10 MB (10485760-byte) disk cache in
 * ok_cache_ok, 30-second connect, read and write timeouts, and an event listener factory.
 */
package com.zenralix.matrix.api

import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

object MatrixOkHttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val cacheSize = (10 * 1024 * 1024).toLong() // 10 MB
        val cacheDir = File(com.bumptech.glide.d.a.cacheDir, "ok_cache_ok")
        val cache = Cache(cacheDir, cacheSize)

        val client = OkHttpClient()
            .newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .hostnameVerifier(CleanViewModel2()).cache(cache)
            .addInterceptor(HeaderInterceptor())
            .eventListenerFactory(MatrixEventListenerFactory())
        // These run after HeaderInterceptor, in list order, because OkHttp calls application
        // interceptors in the order they were added.
        for (interceptor in MatrixOkHttpClient.interceptors) {
            Objects.toString(interceptor)
            client.addInterceptor(interceptor)
        }
        return client.build()
    }
}
