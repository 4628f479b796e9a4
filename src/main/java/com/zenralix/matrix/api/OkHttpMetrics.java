/*
 * Mutable holder for one request's timing breakdown in milliseconds (DNS, connect, upload, server
 * processing, download), plus the HTTP status code. Nothing in this class fills the fields.
 */
package com.zenralix.matrix.api;

public final class OkHttpMetrics {
    public long dnsResolutionTimeMillis;
    public long connectionTimeMillis;
    public long uploadTimeMillis;
    public long serverProcessingTimeMillis;
    public long downloadTimeMillis;
    public int httpResponseCode;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OkHttpMetrics{dnsResolutionTimeMillis=");
        sb.append(this.dnsResolutionTimeMillis);
        sb.append(", connectionTimeMillis=");
        sb.append(this.connectionTimeMillis);
        sb.append(", uploadTimeMillis=");
        sb.append(this.uploadTimeMillis);
        sb.append(", serverProcessingTimeMillis=");
        sb.append(this.serverProcessingTimeMillis);
        sb.append(", downloadTimeMillis=");
        sb.append(this.downloadTimeMillis);
        sb.append(", httpResponseCode=");
        sb.append(this.httpResponseCode);
        sb.append('}');
        String result = sb.toString();
        return result;
    }
}
