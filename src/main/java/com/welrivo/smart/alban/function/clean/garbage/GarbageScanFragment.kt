/*
 * Shows the garbage-scan progress screen: a Lottie animation starts when the scan starts, and a
 * text line shows each pending value. Sizes arriving on the view model's event channel go into a
 * blocking queue. A background loop takes them one at a time and runs a count-up animator on the
 * main thread, suspending until each animation ends. Once the queue is empty and the scan flag is
 * set, it animates the cached size if it is under 1000. It then reports completion with the
 * scanner's total size and posts the result drawable.
 */
package com.welrivo.smart.alban.function.clean.garbage

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import animator.ResumeOnEndListener
import holder.ContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.clean.CleanCooldown
import com.welrivo.smart.alban.function.clean.FunctionObserver
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import layoutbinding.GarbageScanBinding
import utils.ActivityUtils
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.abs

class GarbageScanFragment : BaseFragment() {
    /**
     * Inflates with no parent, then checks the required children in a fixed order, updating id
     * before each lookup so the exception names the first missing view. The R.id.bl view must
     * exist but is not passed to the binding.
     */
    val binding: GarbageScanBinding by lazy {
        val view = layoutInflater.inflate(R.layout.by, null, false)
        // Id of the view that is looked up, reported when it is missing
        var id = R.id.bh
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bh)
        if (layout != null) {
            id = R.id.bl
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.bl) != null) {
                id = R.id.lr
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lr)
                if (animationView != null) {
                    id = R.id.u9
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.u9)
                    if (textView != null) {
                        return@lazy GarbageScanBinding(view as ConstraintLayout, layout, animationView, textView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    private val viewModel: GarbageViewModel by activityViewModels()

    private var currentNumber = 0
    /**
     * Shared between the channel collector, which offers values, and the IO loop, which blocks in
     * take() until a value arrives.
     */
    private val pendingNumbers = LinkedBlockingQueue<Long>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onDestroy() {
        super.onDestroy()
        binding.animationView.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MaxCCleanActivity)?.let {
            it.trackScanPageShow(it.functionType.trackSource)
        }

        binding.animationView.setAnimation(R.raw.garbage_scanning)

        viewModel.pendingLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver({ s ->
                binding.textView.text =
                    (ContextHolder.context ?: ActivityUtils.getAppContext()).getString(R.string.hd, s)
            }, 3)
        )

        viewModel.scanStartLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver({ _ ->
                binding.animationView.playAnimation()
            }, 3)
        )

        // Runs on the main dispatcher. Each channel value is only queued here, so collection never
        // waits for an animation.
        lifecycleScope.launch {
            viewModel.eventChannel.receiveAsFlow().collectLatest { value ->
                pendingNumbers.offer(value)
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // Animate the queued sizes until the queue is drained and the scan flag is set
            var running = !isDetached
            while (running) {
                // runInterruptible lets cancelling lifecycleScope interrupt the blocking take()
                // instead of leaving the IO thread parked.
                val number = runInterruptible { pendingNumbers.take() }
                incrementNumberAnim(number, false)
                // The loop stops only when the queue is empty at this moment and scanStarted is
                // already true. Otherwise it blocks for the next value.
                if (pendingNumbers.isEmpty() && viewModel.scanStarted) {
                    running = false
                }
            }
            viewModel.cachedSize.value?.let {
                if (it < 1000L) {
                    incrementNumberAnim(it, true)
                }
            }
            // Completion is reported on the main thread after the last animation has finished.
            withContext(Dispatchers.Main) {
                viewModel.onScanComplete(viewModel.scannerManager.totalSize.get())
                viewModel.resultLiveData.postValue(R.drawable.ob)
            }
        }

        // While cooling down, completion is reported at once. The IO loop above is still started.
        if (CleanCooldown.isGarbageCooling()) {
            viewModel.onScanComplete(viewModel.scannerManager.totalSize.get())
            viewModel.resultLiveData.postValue(R.drawable.ob)
        }
    }

    private suspend fun incrementNumberAnim(
        newNum: Long, isShowSmall: Boolean
    ): Boolean {
        // currentNumber only grows. A smaller value returns false at once and is not animated.
        if (newNum < currentNumber) {
            return false
        }
        val diffValue = abs(newNum - currentNumber)
        val defaultDuration = 600L
        val maxDuration = 1000L
        // Suspends the caller until the listener resumes the continuation when the animator ends,
        // so queued values animate one after another.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            lifecycleScope.launch(Dispatchers.Main) {
                val animator = ValueAnimator.ofInt(currentNumber, newNum.toInt())
                // Set before the animation runs, so the next call compares against this target
                // rather than the displayed value.
                currentNumber = newNum.toInt()
                // Duration in ms equals the difference up to 600. Above that it is 60% of the
                // difference, capped at 1000. For example, 500 gives 500 ms, or 1000 ms when
                // isShowSmall is true. 1500 gives 900 ms, and 5000 gives 1000 ms.
                var duration = diffValue
                if (duration > defaultDuration) {
                    val scaled = duration * 0.6f
                    duration = maxDuration
                    if (scaled < duration) {
                        duration = scaled.toLong()
                    }
                } else if (isShowSmall) {
                    duration = maxDuration
                }

                animator.apply {
                    this.duration = duration
                    addUpdateListener(ProgressAnimatorListener(isShowSmall))
                    addListener(ResumeOnEndListener(continuation, 5))
                    start()
                }
            }
        }
    }
}
