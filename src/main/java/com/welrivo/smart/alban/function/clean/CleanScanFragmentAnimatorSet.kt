/*
 * Supplies a new, empty AnimatorSet for the scan screen on each call.
 */
package com.welrivo.smart.alban.function.clean

import android.animation.AnimatorSet

object CleanScanFragmentAnimatorSet : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
