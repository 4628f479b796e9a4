/*
 * Forwards each animation frame's value to the scan activity's updateProgress; the cast requires
 * an animator that produces Int values.
 */
package com.welrivo.smart.alban.function.files.ui

import android.animation.ValueAnimator

class ScanAnimationListener(private val activity: MaxCFileScanActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value: Int = animation.animatedValue as Int
        activity.updateProgress(value)
    }
}
