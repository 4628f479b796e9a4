/*
 * Shows today's network traffic totals for this app and for the whole device, with lists loaded
 * through FlowSortViewModel and shown in a two-tab pager. onCreate sets up a banner, stores the
 * NetworkStatsManager in NetworkStatsHelper, fills the totals and starts loading the lists behind
 * a scan view. Without usage access it opens a dialog; when access is granted, either here or
 * after returning from the settings screen, showScanFinishAd swaps the scan view for the result
 * view, with a standalone ad first when allowed. The isAdShowing flag is shared by back handling
 * and showScanFinishAd so that only one of them runs an ad flow at a time.
 */
package com.welrivo.smart.alban.function.flowmonitor

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.base.BaseFunctionActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.dialog.DialogDismissListener2
import com.welrivo.smart.alban.function.dialog.LoadingDialog
import com.welrivo.smart.alban.function.dialog.UsageAccessDialog
import com.welrivo.smart.alban.function.util.AppUtil
import databinding.ActivityFlowSortBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import state.AppState
import utils.ActivityUtils

class MaxCFlowSortActivity : BaseFunctionActivity() {

    val binding by lazy { ActivityFlowSortBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<FlowSortViewModel>()
    var dialog: UsageAccessDialog? = null
    /**
     * When true, the next onResume reloads the lists and rebuilds the pager, provided usage access
     * is granted; onResume clears it every time.
     */
    var needsRefresh = false

    /**
     * Result of the launched activity: the result view is revealed only if usage access is granted
     * on return, 1.5 s later; otherwise the scan view stays.
     */
    val launchResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (hasUsageAccess()) {
            lifecycleScope.launch {
                delay(1500)
                showScanFinishAd(this@MaxCFlowSortActivity)
            }
        }
    }
    /**
     * Re-entry guard for the ad flows; it is set before an ad is requested and cleared in the ad's
     * completion callback, so repeated back presses during an ad are ignored.
     */
    private var isAdShowing = false

    override fun getFunctionType(): FunctionType =
        FunctionType.FLOW_MONITOR

    override fun onFunctionTypeChanged(type: FunctionType) {
    }

    override fun onBackPressed() {
        if (isAdShowing) return

        isAdShowing = true
        val standaloneKey = "return_cellular_data_standalone"

        // With ads allowed, the activity closes only from the ad callback; otherwise it closes at
        // once after clearing the guard.
        if (AdsHelper.isAdsAllowed(this, standaloneKey)) {
            s_2.I(this, standaloneKey)
            AdsLoaderControl.instance.showStandaloneAd(s_2.B(), this, standaloneKey) {
                isAdShowing = false
                ActivityUtils.closeActivity(this@MaxCFlowSortActivity)
                finish()
            }
        } else {
            isAdShowing = false
            ActivityUtils.closeActivity(this@MaxCFlowSortActivity)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)

        // The first true condition picks the key; with both false the main banner key is used.
        val bannerKey = when {
            com.bumptech.glide.d.v(this) -> "recall_cellular_data_top_banner"
            com.bumptech.glide.d.w(this) -> "recom_cellular_data_top_banner"
            else -> "main_cellular_data_top_banner"
        }
        if (AdsHelper.isAdsAllowed(this, bannerKey)) {
            AdsHelper.loadBannerAd(this, binding.adBannerLayout, bannerKey, {
                binding.adLottie.visibility = View.INVISIBLE
            }, { com.bumptech.glide.e_2.x(binding.adBannerLayout) })
            binding.adBannerLayout.visibility = View.VISIBLE
        } else {
            binding.adBannerLayout.visibility = View.GONE
        }

        // Set before updateTrafficStats and refreshFlowList so the NetworkStatsHelper calls below
        // run after it is assigned.
        NetworkStatsHelper.networkStatsManager =
            ActivityUtils.appContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        updateTrafficStats()
        refreshFlowList()
        // Without usage access the pager is not set up and the scan view stays visible until
        // access is granted.
        if (!hasUsageAccess()) {
            // Only open the usage access dialog when it is not already on screen
            if (dialog?.dialog?.isShowing != true) {
                UsageAccessDialog(this).also { accessDialog: UsageAccessDialog ->
                    dialog = accessDialog
                    accessDialog.binding.confirmButton.setOnClickListener(FlowMonitorClickListener(this, 4))
                    accessDialog.dialog!!.setOnDismissListener(DialogDismissListener2(FlowMonitorClickListener(this, 5), 0))
                    accessDialog.show()
                }
            }
        } else {
            setupViewPager()
            // With access already granted, the result is revealed 2.5 s after creation, giving the
            // list loads started above a head start.
            lifecycleScope.launch {
                delay(2500)
                showScanFinishAd(this@MaxCFlowSortActivity)
            }
        }
        binding.content.deviceTab.setOnClickListener(FlowMonitorClickListener(this, 1))
        binding.content.appTab.setOnClickListener(FlowMonitorClickListener(this, 2))
        binding.toolbar.setOnClickListener(FlowMonitorClickListener(this, 3))
        with(binding.toolbar) {
            setTitle(R.string.m9)
        }
        // Starts with the app tab and its text marked selected and the device tab unselected.
        updateTabSelection()
        com.google.firebase.crashlytics.internal.common.d.T("event_cellular_data_page_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Dismissal errors are swallowed so a failing dialog cannot stop the destroy.
            dialog?.dismissSafely()
        } catch (ignored: Throwable) {
        }
        AppState.instance?.isShowingAd = false
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh && hasUsageAccess()) {
            if (dialog?.dialog?.isShowing == true) {
                try {
                    dialog?.dismissSafely()
                } catch (ignored: Throwable) {
                }
            }
            refreshFlowList()
            setupViewPager()
        }
        needsRefresh = false
        // Clears the shared isShowingAd flag 20 ms after every resume, off the main coroutine
        // scope.
        GlobalScope.launch {
            delay(20)
            AppState.instance?.isShowingAd = false
        }
    }

    /**
     * Wires the pager, its page listener and the total observer, then requests UI state 2 before
     * 1.
     */
    fun setupViewPager() {
        binding.toolbar.setBackClick(FlowMonitorClickListener(this, 0))
        viewModel.totalLiveData.observe(this, FlowMonitorChangeObserver(this))
        binding.content.viewPager.adapter = FlowPagerAdapter(supportFragmentManager)
        binding.content.viewPager.addOnPageChangeListener(FlowMonitorPageListener(this))

        loadUiState(2)
        loadUiState(1)
    }

    /**
     * Only place that swaps the scan view for the result view; refreshFlowList does the reverse.
     */
    private fun showResultPage() {
        binding.scanLayout.scanView.visibility = View.GONE
        binding.content.resultView.visibility = View.VISIBLE
        trackScanResult(FunctionType.FLOW_MONITOR.trackSource)
    }

    fun updateTrafficStats() {
        // Both totals are formatted with formatSizeBinary, passing false as its second argument.
        val appTraffic = NetworkStatsHelper.getTodayAppTraffic(this)
        val deviceTraffic = NetworkStatsHelper.getTodayDeviceTraffic()
        binding.content.todayAppText.text = AppUtil.formatSizeBinary(appTraffic, false)
        binding.content.todayDeviceText.text = AppUtil.formatSizeBinary(deviceTraffic, false)
    }

    fun loadUiState(i: Int) {
        viewModel.loadUiState(i)
    }

    fun updateTabSelection() {
        binding.content.appTab.isSelected = true
        binding.content.deviceTab.isSelected = false
        binding.content.appTabText.isSelected = true
        binding.content.todayAppText.isSelected = true
        binding.content.deviceTabText.isSelected = false
        binding.content.todayDeviceText.isSelected = false
    }

    /**
     * Shows the scan view again and reloads both lists (1 and 2), so each refresh goes back
     * through the scan state.
     */
    private fun refreshFlowList() {
        binding.scanLayout.scanView.visibility = View.VISIBLE
        binding.content.resultView.visibility = View.GONE

        viewModel.loadFlowList(1)
        viewModel.loadFlowList(2)
        trackScanPageShow(FunctionType.FLOW_MONITOR.trackSource)
    }

    companion object {
        const val DEFAULT_TAB = 0

    @JvmStatic
    fun hasUsageAccess(): Boolean {
        val context = NetworkStatsHelper.app!!
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val process = Process.myUid()
        val packageName = context.packageName
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, process, packageName) == 0
    }


        /**
         * Lives in the companion yet reaches the activity's private flag and showResultPage. When
         * ads are allowed and the activity is in the foreground, a loading dialog covers the ad
         * request and the result view is shown from the ad callback; otherwise the result view is
         * shown at once. Either way the guard is cleared afterwards.
         */
        fun showScanFinishAd(activity: MaxCFlowSortActivity) {
            if (activity.isAdShowing) {
                return
            }
            activity.isAdShowing = true
            val adKey = "main_cellular_data_scan_standalone"
            if (AdsHelper.isAdsAllowed(activity, adKey) && activity.isForeground) {
                val dialog = LoadingDialog(activity)
                dialog.show()
                AdsLoaderControl.instance.showStandaloneAd(s_2.B(), activity, adKey) {
                    dialog.dismissSafely()
                    activity.showResultPage()
                    activity.isAdShowing = false
                }
            } else {
                activity.showResultPage()
                activity.isAdShowing = false
            }
        }
    }
}
