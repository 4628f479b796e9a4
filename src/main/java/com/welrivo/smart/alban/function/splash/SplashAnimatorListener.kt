/*
 * Copies a ValueAnimator's current float value into the view model's progress state on every
 * animation frame.
 */
package com.welrivo.smart.alban.function.splash

import android.animation.ValueAnimator

/**
 * Splash progress animation update listener; every type writes the animated value to the progress
 */
class SplashAnimatorListener(val viewModel: SplashViewModel, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * The cast requires a float animator, such as one from ValueAnimator.ofFloat; any other value
     * type throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Types 0, 1 and every other value follow the same path. SplashViewModel passes 2, which
        // takes the else branch.
        when (type) {
            0 -> {
                val updateValue = animation.animatedValue as Float
                viewModel.progress.floatValue = updateValue
            }
            1 -> {
                val updateValue = animation.animatedValue as Float
                viewModel.progress.floatValue = updateValue
            }
            else -> {
                val updateValue = animation.animatedValue as Float
                viewModel.progress.floatValue = updateValue
            }
        }
    }
}
