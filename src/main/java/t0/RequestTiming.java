package t0;

import com.zenralix.matrix.api.OkHttpMetrics;

/**
 * How long one ProtoHttp request took to build (device info, client info, data) and, once sent, the
 * OkHttp stages.
 */
public final class RequestTiming {
    public long deviceInfoMillis;
    public long clientInfoMillis;
    public long dataMillis;
    public OkHttpMetrics metrics;

    @Override
    public String toString() {
        return "RequestTiming{deviceInfoMillis=" + deviceInfoMillis + ", clientInfoMillis=" + clientInfoMillis
                + ", dataMillis=" + dataMillis + ", metrics=" + metrics + '}';
    }
}
