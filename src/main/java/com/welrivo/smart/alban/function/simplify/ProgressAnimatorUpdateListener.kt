/*
 * Copies each animation frame's value into the activity's progress float, so the stored progress
 * follows the animator.
 */
package com.welrivo.smart.alban.function.simplify

import android.animation.ValueAnimator

internal class ProgressAnimatorUpdateListener(val activity: MaxCCommSimplifyFunActivity, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // All three branches make the same assignment, so modes 0, 1 and any other value behave
        // alike.
        when (mode) {
            0 -> {
                // The animator must produce Float values, as ofFloat does; any other type throws
                // ClassCastException.
                activity.progress.floatValue = animator.animatedValue as Float
            }
            1 -> {
                activity.progress.floatValue = animator.animatedValue as Float
            }
            else -> {
                activity.progress.floatValue = animator.animatedValue as Float
            }
        }

    }
}
