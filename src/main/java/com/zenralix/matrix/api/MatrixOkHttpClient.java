package com.zenralix.matrix.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;

/**
 * Interceptors added to the server client after HeaderInterceptor, when it is built. The first is
 * the setting that points the server hosts at the local server stand-in.
 */
public final class MatrixOkHttpClient {
    public static final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    static {
        interceptors.add(new com.zenralix.matrix.server.ServerRedirect());
    }
}
