/*
 * Keeps network speed state in static fields that the resident notification reads. It starts one
 * background coroutine on the IO dispatcher, which measures speed through NetworkSpeedMonitor.
 */
package com.welrivo.smart.alban.function.util;

import android.net.TrafficStats;

import kotlinsupport.CoroutineSupport;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import w7.p_2;

public abstract class TrafficSpeedMonitor {
    public static long rxSpeed;
    public static long txSpeed;
    public static Job monitorJob;
    public static long lastRxBytes;
    public static long lastTxBytes;
    public static final kotlin.g_2 serviceScope = kotlin.i_2.d(NetworkSpeedMonitor.serviceScope);

    public static void startMonitoring(p_2 callback) {
        // only one monitoring job at a time
        if (monitorJob != null) {
            return;
        }

        // The device-wide totals are captured before the launch, so they are already set when the
        // job first runs.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();

        monitorJob = CoroutineSupport.launch((CoroutineScope) serviceScope.getValue(), Dispatchers.getIO(), null,
                NetworkSpeedMonitor.startMonitoringSpeed(callback), 2);
    }
}
