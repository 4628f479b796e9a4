/*
 * Builds the Wi-Fi (type 2) or mobile (any other type) traffic list and header on the IO
 * dispatcher and publishes them through LiveData inherited from FlowMonitorViewModel. loadFlowList
 * reads today's and this month's figures from NetworkStatsHelper and fills the matching per-UID
 * map. It then posts one FlowRecord, the per-app entries sorted by bytes, and a FlowFooter.
 * loadUiState separately posts the monthly total as a FlowHeader.
 */
package com.welrivo.smart.alban.function.flowmonitor

import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getDayStartMillis
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getMonthlyAppTraffic
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getMonthlyDeviceTraffic
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getSubscriberId
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getTodayAppTraffic
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.getTodayDeviceTraffic
import com.welrivo.smart.alban.function.flowmonitor.NetworkStatsHelper.networkStatsManager
import com.welrivo.smart.alban.function.util.AppUtil
import utils.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flowmodel.FlowFooter
import flowmodel.FlowHeader
import flowmodel.FlowRecord

class FlowSortViewModel : FlowMonitorViewModel() {
    /**
     * Thin wrappers that forward to the static helpers on FlowMonitorViewModel, passing this
     * instance along.
     */
    private fun fillUsageMap(type: Int, map: java.util.HashMap<*, *>) = FlowMonitorViewModel.fillUsageMap(this, type, map)
    private fun Long.formatTraffic() = FlowMonitorViewModel.formatTraffic(this@FlowSortViewModel, this)
    fun loadFlowList(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val todayTraffic: Long
            val deviceRx: Long
            val deviceMobileTow: Long
            val appTotal: Long
            // type 2 selects the Wi-Fi list, anything else the mobile list
            if (type == 2) {
                todayTraffic = getTodayDeviceTraffic()
                // Today's received Wi-Fi bytes; -1 stands for a null manager, a null summary or a
                // thrown query, and is still passed to formatTraffic.
                deviceRx = try {
                    networkStatsManager?.querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_WIFI,
                        "",
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )?.rxBytes ?: -1L
                } catch (e: Exception) {
                    -1L
                }
                // Same query as deviceRx but keeps transmitted bytes, so the record shows download
                // and upload separately.
                deviceMobileTow = try {
                    networkStatsManager?.querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_WIFI,
                        "",
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )?.txBytes ?: -1L
                } catch (e: Exception) {
                    -1L
                }
                appTotal = getMonthlyDeviceTraffic()
                // Wi-Fi usage goes into secondUsageByUid; the mobile branch fills firstUsageByUid
                // instead.
                fillUsageMap(
                    NetworkCapabilities.TRANSPORT_WIFI,
                    secondUsageByUid
                )
            } else {
                todayTraffic = getTodayAppTraffic(ActivityUtils.getApp())
                deviceRx = try {
                    networkStatsManager?.querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_CELLULAR,
                        getSubscriberId(NetworkCapabilities.TRANSPORT_CELLULAR, ActivityUtils.getApp()),
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )?.rxBytes ?: -1L
                } catch (e: Exception) {
                    -1L
                }
                deviceMobileTow = try {
                    networkStatsManager?.querySummaryForDevice(
                        NetworkCapabilities.TRANSPORT_CELLULAR,
                        getSubscriberId(NetworkCapabilities.TRANSPORT_CELLULAR, ActivityUtils.getApp()),
                        getDayStartMillis(),
                        System.currentTimeMillis()
                    )?.txBytes ?: -1L
                } catch (e: Exception) {
                    -1L
                }
                appTotal = getMonthlyAppTraffic()
                fillUsageMap(
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    firstUsageByUid
                )
            }
            // The list mixes types: index 0 is always the FlowRecord summary, then app entries,
            // then one FlowFooter, so consumers must tell items apart by type.
            val recordList = mutableListOf<Any>().apply {
                add(
                    FlowRecord(
                        todayTraffic.formatTraffic(),
                        deviceRx.formatTraffic(),
                        deviceMobileTow.formatTraffic(),
                        appTotal.formatTraffic()
                    )
                )
            }
            // Any throwable while building the app list is printed and replaced by an empty list,
            // so the summary and footer are still posted.
            val appTrafficList = try {
                getAppUsageList(type)
            } catch (t: Throwable) {
                t.printStackTrace()
                mutableListOf()
            }
            if (appTrafficList.isNotEmpty()) {
                // Descending by totalBytes through a negated compareTo: for 500 against 200,
                // compareTo is positive, negated to negative, so 500 comes first. A null on either
                // side makes the pair equal.
                appTrafficList.sortWith { o1, o2 ->
                    o1.totalBytes?.compareTo(o2.totalBytes ?: return@sortWith 0)?.let {
                        -it
                    } ?: 0
                }
            }
            recordList.addAll(appTrafficList)
            recordList.add(FlowFooter())
            // postValue is needed because this runs off the main thread; each type has its own
            // LiveData.
            if (type == 2) {
                wifiLiveData.postValue(recordList)
            } else {
                mobileLiveData.postValue(recordList)
            }
        }
    }
    /**
     * Independent of loadFlowList, so the two can be called in either order.
     */
    fun loadUiState(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val appTotal: Long =
                if (type == 2) {
                    getMonthlyDeviceTraffic()
                } else {
                    getMonthlyAppTraffic()
                }
            // A -1 fallback total reaches buildSizeSpan as is; the result is flattened to a String
            // for FlowHeader.
            val totalUiData = AppUtil.buildSizeSpan(24, 12, appTotal).toString()
            val header = FlowHeader(totalUiData)
            totalLiveData.postValue(header)
        }
    }
}
