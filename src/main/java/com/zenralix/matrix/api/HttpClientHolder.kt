package com.zenralix.matrix.api

import okhttp3.OkHttpClient

/** The one OkHttpClient of the server calls, built on first use. */
object HttpClientHolder {
    @JvmField
    val clientLazy: Lazy<OkHttpClient> = lazy(MatrixOkHttpClientProvider)
}

/** The Retrofit clients' OkHttpClient: the same one ProtoHttp uses. */
object MatrixHttpClients {
    val client: OkHttpClient
        get() = HttpClientHolder.clientLazy.value
}
