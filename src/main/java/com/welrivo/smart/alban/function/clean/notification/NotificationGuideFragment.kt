/*
 * Shows a notification-access guide screen inside a Compose view and keeps a large counter
 * climbing while the view exists. A lazily built binding supplies the root view. onViewCreated
 * sets the host activity's title when that host is the notification clean activity. It then
 * installs the guide page, whose button opens the system notification-listener settings and then a
 * guide activity, and starts a loop that animates the counter upward each second.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import state.AppState
import com.airbnb.lottie.o_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import layoutbinding.FragmentGuideBinding

class NotificationGuideFragment : BaseFragment() {

    /**
     * Inflated without a parent. It fails with the resource name if the Compose child is missing,
     * and the same FrameLayout root is passed as both layout arguments.
     */
    private val binding: FragmentGuideBinding by lazy {
        val view = this.layoutInflater.inflate(R.layout.c2, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.ep)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ep)
            )
        val layout = view as FrameLayout
        FragmentGuideBinding(layout, composeView, layout)
    }

    /**
     * Starting count, between 120000 and 130000 inclusive, carried from one loop pass to the next.
     */
    private var currentValue = Random.nextInt(120000..130000)

    private val minStep = 10
    private val maxStep = 100

    val progress: MutableIntState = mutableIntStateOf(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.getActivity() as? MaxCNotificationCleanActivity)?.binding?.titleLayout?.setTitle(R.string.ki)

        binding.composeView.setContent {
            this.guidePage.OnContentPage(this) {
                val params = LinkedHashMap<String, String>()
                params["authority"] = "notification_manage"
                d.S(null, "event_authority_dialog_click", params)
                // The flag is set before the settings screen is requested, whether or not that
                // request succeeds.
                AppState.instance?.let { state ->
                    state.accessGuideShown = true
                }
                // 直接打开通知使用权
                try {
                    // A device without this settings screen throws here. The exception is only
                    // printed, and the guide activity below is still started.
                    val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    this.getActivity()?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs on the fragment's scope, not the view's, and starts the guide activity as a
                // new task 200 ms after the settings request.
                lifecycleScope.launch {
                    delay(200)
                    this@NotificationGuideFragment.getActivity()?.startActivity(
                        Intent(
                            this@NotificationGuideFragment.getActivity(),
                            MaxCNotificationAccessGuideActivity::class.java
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                }
            }
        }

        // Each second the counter rises by a random 10..100, and the change is animated over 500
        // ms, so successive animations do not overlap.
        viewLifecycleOwner.lifecycleScope.launch {
            // Ends when the fragment view's lifecycleScope is cancelled.
            while (this.isActive) {
                val startValue = currentValue
                // The upper bound is exclusive, hence maxStep + 1. For example, 125000 plus a step
                // of 37 gives 125037.
                val nextValue = Random.nextInt(minStep, maxStep + 1) + startValue

                currentValue = nextValue

                ValueAnimator.ofInt(startValue, nextValue).apply {
                    duration = 500
                    addUpdateListener(o_2(this@NotificationGuideFragment, 5))
                    start()
                }

                delay(1000)
            }
        }
    }

    private val guidePage: NotificationGuidePage by lazy { NotificationGuidePage() }
}
