/*
 * A sticky service that ties TrafficSpeedMonitor to screen state and shows the resident
 * notification again on every monitor callback. onCreate registers a screen on/off receiver on the
 * application context and starts monitoring at once. Screen-on starts monitoring again. Screen-off
 * and onDestroy both zero the stored byte counters and cancel and clear the shared monitorJob.
 * That state lives in the TrafficSpeedMonitor singleton, so it survives this instance unless it is
 * reset here.
 */
package com.welrivo.smart.alban.function.service

import android.content.Intent
import android.content.IntentFilter

import com.welrivo.smart.alban.function.util.ResidentNotificationHelper
import com.welrivo.smart.alban.function.util.ScreenStateReceiver
import com.welrivo.smart.alban.function.util.TrafficSpeedMonitor

import base.BaseService

class MaxCleanService : BaseService() {

    private var screenReceiver: ScreenStateReceiver? = null

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        val receiver = ScreenStateReceiver { isScreenOn ->
            if (isScreenOn) {
                TrafficSpeedMonitor.startMonitoring() { up, down ->
                    ResidentNotificationHelper.showResidentNotification(this@MaxCleanService)
                }
            } else {
                // Stop monitoring while the screen is off
                TrafficSpeedMonitor.lastRxBytes = 0
                TrafficSpeedMonitor.lastTxBytes = 0
                TrafficSpeedMonitor.monitorJob?.cancel()
                TrafficSpeedMonitor.monitorJob = null
            }
        }
        // Registered on applicationContext, so onDestroy must unregister from that same context,
        // or the receiver outlives the service.
        applicationContext.registerReceiver(receiver, filter)
        screenReceiver = receiver
        TrafficSpeedMonitor.startMonitoring { up, down ->
            ResidentNotificationHelper.showResidentNotification(this@MaxCleanService)
        }
    }

    override fun onDestroy() {
        TrafficSpeedMonitor.lastRxBytes = 0
        TrafficSpeedMonitor.lastTxBytes = 0
        TrafficSpeedMonitor.monitorJob?.cancel()
        TrafficSpeedMonitor.monitorJob = null
        screenReceiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which is why intent is nullable.
        return START_STICKY
    }

}
