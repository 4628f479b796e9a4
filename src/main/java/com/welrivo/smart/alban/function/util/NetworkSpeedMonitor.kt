package com.welrivo.smart.alban.function.util

import android.net.TrafficStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import w7.p_2

/** TrafficSpeedMonitor's scope and its once-a-second sampling loop. */
object NetworkSpeedMonitor {
    @JvmField
    val serviceScope: () -> CoroutineScope = { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * Each second: the bytes received and sent since the last sample become rxSpeed and txSpeed,
     * and the callback hears them on the main thread.
     */
    @JvmStatic
    fun startMonitoringSpeed(callback: p_2): suspend CoroutineScope.() -> Unit = {
        while (isActive) {
            delay(1000L)
            val rx = TrafficStats.getTotalRxBytes()
            val tx = TrafficStats.getTotalTxBytes()
            TrafficSpeedMonitor.rxSpeed = (rx - TrafficSpeedMonitor.lastRxBytes).coerceAtLeast(0L)
            TrafficSpeedMonitor.txSpeed = (tx - TrafficSpeedMonitor.lastTxBytes).coerceAtLeast(0L)
            TrafficSpeedMonitor.lastRxBytes = rx
            TrafficSpeedMonitor.lastTxBytes = tx
            withContext(Dispatchers.Main) {
                callback.a(TrafficSpeedMonitor.rxSpeed, TrafficSpeedMonitor.txSpeed)
            }
        }
    }
}
