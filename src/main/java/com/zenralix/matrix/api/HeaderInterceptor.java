/*
 * Adds default protobuf-oriented headers to outgoing OkHttp requests that a Retrofit service
 * method created, and passes every other request through unchanged. The original request's header
 * names are read once, and each default is added only when its name is absent, so values the
 * caller set always win.
 */
package com.zenralix.matrix.api;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(final Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request();
        final Set<String> names = request.headers().names();
        Response response;
        // Only Retrofit-originated requests get the default protobuf headers.
        if (request.tag(Invocation.class) != null) {
            // The builder starts from the original request, so its existing headers, body and tags
            // stay. For example, a request already carrying Accept: application/json keeps that
            // value and gains the other five defaults.
            final Request.Builder newBuilder = request.newBuilder();
            if (!names.contains("Content-Type")) {
                newBuilder.addHeader("Content-Type", "application/x-protobuf");
            }
            if (!names.contains("Accept")) {
                newBuilder.addHeader("Accept", "application/x-protobuf");
            }
            if (!names.contains("Connection")) {
                newBuilder.addHeader("Connection", "Keep-Alive");
            }
            if (!names.contains("Charset")) {
                newBuilder.addHeader("Charset", "UTF-8");
            }
            if (!names.contains("ContentEncoding")) {
                newBuilder.addHeader("ContentEncoding", "gzip");
            }
            if (!names.contains("User-Agent")) {
                newBuilder.addHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            }
            final Response proceed = chain.proceed(newBuilder.build());
            Intrinsics.checkNotNullExpressionValue(proceed, "{\n                val re\u2026er.build())\n            }");
            response = proceed;
        }
        else {
            // Requests without an Invocation tag, such as ones built directly on the OkHttp
            // client, go out exactly as given.
            response = chain.proceed(request);
            Intrinsics.checkNotNullExpressionValue(response, "{\n                chain.\u2026ginRequest)\n            }");
        }
        return response;
    }
}
