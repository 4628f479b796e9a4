/*
 * Times the stages of each OkHttp call. The factory gives every call a new listener. At callStart
 * the listener registers its metrics object under the call in CallMetricsRegistry, then fills the
 * DNS, connect, upload, server-wait, download and status fields as OkHttp fires the matching
 * events. Start stamps live in the listener, so each duration is the event's wall-clock time minus
 * its own stage's start.
 */
package com.zenralix.matrix.api;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Gives each call a listener that measures its stages into an OkHttpMetrics kept in
 * CallMetricsRegistry.
 */
public final class MatrixEventListenerFactory implements EventListener.Factory {
    @Override
    public EventListener create(Call call) {
        return new MatrixEventListener();
    }

    static final class MatrixEventListener extends EventListener {
        private final OkHttpMetrics metrics = new OkHttpMetrics();
        /**
         * A listener serves one call, so these stamps never mix calls.
         */
        private long dnsStart, connectStart, requestStart, requestEnd, responseStart;

        @Override
        public void callStart(Call call) {
            // Takes the class lock that readers of the registry also take, since a WeakHashMap is
            // not thread-safe on its own.
            synchronized (CallMetricsRegistry.class) {
                CallMetricsRegistry.metricsByCall.put(call, metrics);
            }
        }

        @Override
        public void dnsStart(Call call, String domainName) { dnsStart = System.currentTimeMillis(); }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
            metrics.dnsResolutionTimeMillis = System.currentTimeMillis() - dnsStart;
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) { connectStart = System.currentTimeMillis(); }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            metrics.connectionTimeMillis = System.currentTimeMillis() - connectStart;
        }

        @Override
        public void requestHeadersStart(Call call) { requestStart = System.currentTimeMillis(); }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            requestEnd = System.currentTimeMillis();
            metrics.uploadTimeMillis = requestEnd - requestStart;
        }

        @Override
        public void responseHeadersStart(Call call) {
            responseStart = System.currentTimeMillis();
            // With no request body, requestBodyEnd never fires and requestEnd stays 0. Falling
            // back to the header start makes the wait span the header upload too. For example,
            // headers at 1000 and response headers at 1150 give 150 ms.
            if (requestEnd == 0) requestEnd = requestStart;
            metrics.serverProcessingTimeMillis = responseStart - requestEnd;
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            metrics.httpResponseCode = response.code();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            // Measured from the start of the response headers, so the time includes reading them.
            metrics.downloadTimeMillis = System.currentTimeMillis() - responseStart;
        }
    }
}
