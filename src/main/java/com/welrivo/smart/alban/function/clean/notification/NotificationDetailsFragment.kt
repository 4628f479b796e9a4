/*
 * Shows the notification scan results in a Compose page inside an inflated layout. When the view
 * is created, it records a scan-result event and sets the title if the host is the notification
 * clean activity. It then installs the page with a clean-all action. Next it either sets the
 * shared view model's infoLiveData to true at once, when the observer service exists but is
 * disconnected, or loads the list in the lifecycle scope. A load publishes a count and an item
 * copy through two Compose states. The view model is activity-scoped, so infoLiveData is shared
 * with the host activity.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import com.welrivo.smart.alban.function.clean.notification.service.MaxCNotificationCleanerObserverService
import com.welrivo.smart.alban.function.clean.notification.viewmodel.NotificationInfoViewModel
import model.NotificationItem
import kotlinx.coroutines.launch
import layoutbinding.FragmentNotificationDetailsBinding
import java.util.HashMap
import java.util.Locale

class NotificationDetailsFragment: BaseFragment() {

    /**
     * Inflated with no parent and built once per fragment instance. It throws, naming the
     * resource, if the ComposeView child is absent.
     */
    private val binding: FragmentNotificationDetailsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.c1, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.ep)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ep)))
        FragmentNotificationDetailsBinding(view as FrameLayout, composeView)
    }

    private val viewModel: NotificationInfoViewModel by activityViewModels()

    /**
     * Refilled on each load; itemsState is given a copy rather than this list instance.
     */
    private val items = ArrayList<NotificationItem>()

    /**
     * Starts at 0 and is only recomputed when the service instance exists, so a missing service
     * shows a count of 0.
     */
    private var notificationCount = 0

    val countText = mutableStateOf("")

    /**
     * Read through NotificationItemListProvider; each load assigns a new list so Compose sees a
     * changed value.
     */
    val itemsState = mutableStateOf<List<NotificationItem>>(emptyList())

    private val detailsPage by lazy {
        NotificationDetailsPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cleanActivity = activity as? MaxCCleanActivity
        cleanActivity?.trackScanResult(cleanActivity.getFunctionType().getTrackSource())
        if (activity is MaxCNotificationCleanActivity) {
            val notificationCleanActivity = activity as MaxCNotificationCleanActivity
            notificationCleanActivity.binding.titleLayout.setTitle(R.string.ki)
        }

        binding.composeView.setContent {
            // Runs on the page's clean action: cleaning always happens, but tracking and setting
            // infoLiveData happen only when hosted by MaxCNotificationCleanActivity.
            detailsPage.OnContentPage(this) {
                viewModel.cleanAllCleanableNotification()
                if (activity is MaxCNotificationCleanActivity) {
                    val params = HashMap<String, Any?>()
                    params["source"] = FunctionType.NOTIFY_CLEAN.getTrackSource()
                    params["from_recall"] = (activity as MaxCNotificationCleanActivity).fromRecall
                    params["from_finish"] = (activity as MaxCNotificationCleanActivity).fromFinish
                    d.S(null, "event_scan_result_click", params)
                    viewModel.infoLiveData.value = true
                }
            }
        }

        // A running service that is not connected skips loading the notification details
        val service = MaxCNotificationCleanerObserverService.instance
        // A null instance does not stop here, so loading still runs without a service.
        if (service != null && service.isConnected.not()) {
            viewModel.infoLiveData.value = true
            return
        }

        lifecycleScope.launch {
            // Fetched before the list load; only whether it is null is used, to decide if the
            // count is recomputed.
            val fromSystemNotificationMap = MaxCNotificationCleanerObserverService.instance?.getNotificationsByPackage()
            val notificationList = viewModel.notificationInfoList()
            items.clear()
            items.addAll(notificationList)
            if (fromSystemNotificationMap != null) {
                // Example: 12 cleanable and 3 grouped notifications give a count of 9; more groups
                // than cleanable entries makes it negative.
                notificationCount = viewModel.cleanableNotifications.size - viewModel.groupedNotifications.size
            }
            // A negative count publishes nothing and instead sets infoLiveData to true, as the
            // disconnected-service case does.
            if (notificationCount >= 0) {
                // Uses the device's default locale, so the digits follow its number format.
                countText.value = String.format(Locale.getDefault(), "%1\$d", notificationCount)
                itemsState.value = items.toList()
            } else {
                viewModel.infoLiveData.value = true
            }
        }
    }
}
