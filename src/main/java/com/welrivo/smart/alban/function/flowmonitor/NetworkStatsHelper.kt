/*
 * Wraps NetworkStatsManager queries for whole-device Wi-Fi and cellular traffic over today or the
 * current calendar month, returning received plus transmitted bytes. networkStatsManager must be
 * assigned from outside before use. While it is null, or when a query throws or yields null, each
 * traffic getter returns -1. Cellular queries pass the id from getSubscriberId; Wi-Fi queries pass
 * an empty string.
 */
package com.welrivo.smart.alban.function.flowmonitor

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.welrivo.smart.alban.MCApp
import utils.ActivityUtils
import java.util.Calendar

object NetworkStatsHelper {
    /**
     * Left null here; the traffic getters only work after it has been assigned.
     */
    @JvmField
    var networkStatsManager: NetworkStatsManager? = null
    /**
     * Read once when the object is first initialised; may be null.
     */
    @JvmField
    val app: MCApp? = ActivityUtils.getMCApp()

    fun getMonthlyAppTraffic(): Long {
        networkStatsManager?.run {
            val summaryForDevice =
                try {

                    // If app is null, app!! throws inside the try and the method returns -1, as it
                    // does when the summary itself is null.
                    querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_CELLULAR,
                        getSubscriberId(NetworkCapabilities.TRANSPORT_CELLULAR, app!!),
                        getMonthStartMillis(),
                        System.currentTimeMillis()
                    )!!

                } catch (t: Exception) {
                    return (-1)
                }
            summaryForDevice.run {
                val rx = rxBytes
                val tx = txBytes
                return rx + tx
            }
        } ?: return -1
    }

    fun getMonthlyDeviceTraffic(): Long {
        networkStatsManager?.run {
            val summaryForDevice =
                try {

                    // The empty string is passed for Wi-Fi in place of a subscriber id.
                    querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_WIFI,
                        "",
                        getMonthStartMillis(),
                        System.currentTimeMillis()
                    )!!

                } catch (t: Exception) {
                    return (-1)
                }
            summaryForDevice.run {
                val rx = rxBytes
                val tx = txBytes
                return rx + tx
            }
        } ?: return -1
    }

    @JvmStatic
    fun getTodayAppTraffic(context: Context): Long {
        networkStatsManager?.run {
            val summaryForDevice =
                try {
                    // Uses the given context for the subscriber lookup, unlike
                    // getMonthlyAppTraffic, which uses app.
                    querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_CELLULAR,
                        getSubscriberId(NetworkCapabilities.TRANSPORT_CELLULAR, context),
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )!!

                } catch (t: Exception) {
                    return (-1)
                }
            summaryForDevice.run {
                val rx = rxBytes
                val tx = txBytes
                return tx + rx
            }
        } ?: return -1
    }


    @JvmStatic
    fun getTodayDeviceTraffic(): Long {
        networkStatsManager?.run {
            val summaryForDevice =
                try {
                    querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_WIFI,
                        "",
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )!!

                } catch (t: Exception) {
                    return (-1)
                }
            summaryForDevice.run {
                val rx = rxBytes
                val tx = txBytes
                return tx + rx
            }
        } ?: return -1
    }

    @JvmStatic
    fun getSubscriberId(networkType: Int, context: Context): String? {
        // Only cellular gets an id; any other type yields null, and any thrown error, for example
        // a SecurityException, is printed and also yields null.
        if (networkType == NetworkCapabilities.TRANSPORT_CELLULAR) {
            try {
                return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取月初时间戳
     */
    private fun getMonthStartMillis(): Long {
        val calendar = Calendar.getInstance()
        // Sets hour, minute and second to zero on today's date; the next lines move the day to the
        // first of the month, so 15 March 14:30:22 becomes 1 March 00:00:00.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] =
            0
        val actualMinimum = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.DATE] = actualMinimum
        return calendar.timeInMillis
    }

    /**
     * 获取当日0点时间戳
     */
    @JvmStatic
    fun getDayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        // Zeroes the time fields in the default time zone, so at 09:15 on any day the result is
        // that day's 00:00:00.000.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}
