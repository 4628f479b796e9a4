/*
 * Shows a notification-cleaning screen. Reading binding inflates the layout lazily and checks its
 * views. Once the view exists, the fragment sets the host activity's title, asks the shared view
 * model to clean notifications, and runs a three-second progress animation. onCreateView returns
 * binding.root, so inflation happens on that first access.
 */
package com.welrivo.smart.alban.function.clean.notification

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.welrivo.smart.alban.function.widget.CircleProgressBar
import layoutbinding.NotificationCleanBinding

class NotificationCleanFragment:BaseFragment() {
    // Inflates the layout and verifies every required child view, reporting the first missing one
    private val binding by lazy<NotificationCleanBinding> {
        val view = layoutInflater.inflate(R.layout.c0, null, false)
        // missingId is moved forward before each lookup, so when a lookup returns null and
        // return@run leaves the block, it still names the view that was not found, and the throw
        // below reports that resource name.
        var missingId = R.id.hm
        run {
            val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.hm) ?: return@run
            missingId = R.id.hn
            val secondFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.hn) ?: return@run
            missingId = R.id.k5
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.k5) ?: return@run
            missingId = R.id.k6
            ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.k6) ?: return@run
            missingId = R.id.pk
            val progressBar = ViewBindings.findChildViewById<CircleProgressBar>(view, R.id.pk) ?: return@run
            missingId = R.id.s9
            ViewBindings.findChildViewById<Space>(view, R.id.s9) ?: return@run
            missingId = R.id.x3
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.x3) ?: return@run
            missingId = R.id.xf
            ViewBindings.findChildViewById<TextView>(view, R.id.xf) ?: return@run
            // Only five of the found views go into the binding; the other three are only checked
            // for presence.
            return@lazy NotificationCleanBinding(view as ConstraintLayout, frame, secondFrame, progressBar, textView)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Scoped to the activity, so the clean request reaches the same view model instance the host
     * activity holds.
     */
    private val viewModel by activityViewModels<NotificationInfoViewModel>()
    /**
     * Duration in milliseconds, 3000.
     */
    private val animDuration = 3 * 1000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MaxCNotificationCleanActivity)?.binding?.titleLayout?.setTitle(R.string.ki)
        viewModel.cleanAllCleanableNotification()

        // Counts from 0 to 80, so the bar stops at 80 of its maximum of 100.
        val progressAni = ValueAnimator.ofInt(0,100-20)
        progressAni.setDuration(animDuration)
        progressAni.addUpdateListener {
            val progress = it.animatedValue as Int
            // Passes the value, a maximum of 100 and the value as label text, so 40 shows "40".
            binding.pb.setProgress(progress,100, progress.toString())
        }
        progressAni.start()
    }
}
