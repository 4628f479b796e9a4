package com.zenralix.matrix.api;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

/**
 * The timing of each OkHttp call, filled by MatrixEventListener; read and written under this class's
 * lock. Entries go with their calls.
 */
public final class CallMetricsRegistry {
    public static final Map<Call, OkHttpMetrics> metricsByCall = new WeakHashMap<>();
}
