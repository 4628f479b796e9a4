// Part of the stand-in for the app's own server: the setting that points the app's server hosts
// (MCApp.BASEURL "ad-api.vendor.example", "cn-api.partner.example" and the report host
// "reports.example") at the local MatrixServer. The address comes from the system property
// "matrix.server.url" (MatrixServer.start() sets it); when it is unset, the first request starts the
// local server. Every non-loopback host is sent there, so no request leaves loopback.
package com.zenralix.matrix.server;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ServerRedirect implements Interceptor {
    public static final String PROPERTY = "matrix.server.url";

    /** The setting; when nothing set it, the local server is started now and used. */
    public static HttpUrl serverUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null) {
            url = MatrixServer.start().baseUrl();
        }
        return HttpUrl.get(url);
    }

    /** The given URL with its scheme, host and port replaced by the local server's. */
    public static HttpUrl redirect(HttpUrl url) {
        String host = url.host();
        if (host.equals("127.0.0.1") || host.equals("localhost")) return url;
        HttpUrl server = serverUrl();
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }
}
