/*
 * Runs the notification-scan screen: a two-second animation from 0 to 100 writes into
 * progressState while a coroutine loads notification data through the activity-scoped
 * NotificationInfoViewModel. When the value reaches 100, onProgressUpdate compares cleanable
 * against grouped notifications, may show a standalone ad behind a loading dialog, and then calls
 * onScanFinished. onScanFinished tells the host which screen comes next by setting one of two view
 * model live data flags, chosen by remainingCount.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.d
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.base.BaseTaskActivity
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.notification.service.MaxCNotificationCleanerObserverService
import com.welrivo.smart.alban.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.welrivo.smart.alban.function.dialog.LoadingDialog
import kotlinx.coroutines.launch
import layoutbinding.FragmentNotificationScanBinding
import model.NotificationItem

class NotificationScanFragment: BaseFragment() {

    /**
     * Inflated lazily with no parent, so onCreateView returns the same root each time; it throws
     * if scan_compose is absent, and the root must be a FrameLayout.
     */
    private val binding by lazy {
        val root = layoutInflater.inflate(R.layout.fragment_notification_scan, null, false)
        val scanCompose = ViewBindings.findChildViewById<ComposeView>(root, R.id.scan_compose)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.scan_compose))
            )
        FragmentNotificationScanBinding(root as FrameLayout, scanCompose)
    }
    private val viewModel by activityViewModels<NotificationInfoViewModel>()
    private val animationDuration = 2000L
    private val notifications = mutableListOf<NotificationItem>()
    /**
     * Stays 0 until the coroutine in onViewCreated sets it, so onScanFinished takes the
     * infoLiveData branch unless that coroutine has already finished.
     */
    private var remainingCount = 0
    // 用于跟踪进度的状态
    private val progressState = mutableIntStateOf(INITIAL_PROGRESS)

    private val scanPage by lazy { NotificationScanPage() }

    /**
     * Called on every animation frame, but the finishing logic runs only once the value reaches
     * 100: with 12 cleanable and 4 grouped notifications, 8 > 0 takes the ad path, while 5 and 5
     * gives 0 and finishes at once.
     */
    private fun onProgressUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        progressState.intValue = progress
        if (progress >= 100) {
            val totalCleanableCount = viewModel.cleanableNotifications.size
            val finalCleanCount = totalCleanableCount - viewModel.groupedNotifications.size
            if(finalCleanCount > 0){
                viewModel.isCleaning = true
                // With no host activity the handler returns without signalling anything.
                val finalHostActivity = activity ?: return
                // If the host is a BaseTaskActivity whose task is stopped, neither the ad nor
                // onScanFinished runs.
                if((activity as? BaseTaskActivity)?.isTaskStopped() != true){
                    if(AdsHelper.isAdsAllowed(finalHostActivity, "main_$AD_SCENE_NOTIFICATION_CLEAN_SCAN")
                        && activity.let { it != null && d.v(it) }){
                        val loadingDialog = LoadingDialog(finalHostActivity).also { it.showLoading() }
                        // The callback finishes the scan first and then hides the loading dialog
                        // shown during the ad.
                        AdsLoaderControl.showStandaloneAd(
                            s_2.B(),
                            finalHostActivity,
                            "main_$AD_SCENE_NOTIFICATION_CLEAN_SCAN",
                        ) {
                            onScanFinished()
                            loadingDialog.hideLoading()
                        }
                    } else {
                        onScanFinished()
                    }
                }
            } else {
                onScanFinished()
            }
        }
    }

    /**
     * A positive remainingCount sets cleanResultLiveData, while zero or a negative value sets
     * infoLiveData.
     */
    private fun onScanFinished(){
        if(remainingCount > 0){
            viewModel.cleanResultLiveData.value = true
        } else {
            viewModel.infoLiveData.value = true
        }
    }

    var progressAnimator: ValueAnimator? = null

    // 启动动画
    fun startProgressAnimation() {
        // The animator is kept in a field so onDestroyView can detach it, and each frame forwards
        // to onProgressUpdate.
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = animationDuration
            addUpdateListener { onProgressUpdate(it) }
            start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MaxCNotificationCleanActivity)?.trackScanPageShow(FunctionType.NOTIFY_CLEAN.trackSource)
        binding.scanCompose.setContent {
            scanPage.OnContentPage(this)
        }
        // The animation and the coroutine below run independently, so the end handler reads
        // whatever remainingCount holds at that moment.
        startProgressAnimation()
        // start a coroutine to cache the cleanable notifications
        val observerService = MaxCNotificationCleanerObserverService.instance
        // When the observer service is missing or disconnected, nothing is loaded and
        // remainingCount stays 0.
        if (observerService != null && observerService.isConnected) {
            lifecycleScope.launch {
                val currentNotifications = MaxCNotificationCleanerObserverService.instance?.getNotificationsByPackage()
                val newNotifications = viewModel.notificationInfoList()
                notifications.addAll(newNotifications)
                // The fetched map is used only as a non-null check, and the count itself is
                // derived from the view model lists.
                currentNotifications?.let {
                    remainingCount = viewModel.cleanableNotifications.size - viewModel.groupedNotifications.size
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching listeners and cancelling keeps later frames from reaching onProgressUpdate
        // once the view is gone.
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_PROGRESS = 0
        private const val AD_SCENE_NOTIFICATION_CLEAN_SCAN = "notification_clean_scan_standalone"
    }
}
