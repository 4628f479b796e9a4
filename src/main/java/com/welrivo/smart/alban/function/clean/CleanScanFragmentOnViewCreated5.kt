/*
 * Starts the scan screen's Lottie animation and a two-second integer animator that runs from 0 to
 * a random value in 90..100 inclusive. An o_2 built from the fragment and 3 listens to each update
 * of that animator, and the permission flag is ignored.
 */
package com.welrivo.smart.alban.function.clean

import android.animation.ValueAnimator

import com.airbnb.lottie.o_2

import kotlin.random.Random
import kotlin.random.nextInt

class CleanScanFragmentOnViewCreated5<VM : CleanViewModel>(
    private val fragment: CleanScanFragment<VM>
) : (Boolean) -> Unit {
    override fun invoke(allPermissionsGranted: Boolean) {
        fragment.binding.animationView.playAnimation()
        val ovalAnimator: ValueAnimator =
            ValueAnimator.ofInt(
                0,
                Random.nextInt(90..100)
            ).apply {
                duration = 2000
                addUpdateListener(o_2(fragment, 3))
            }

        fragment.animatorSet.playSequentially(
            ovalAnimator
        )
        fragment.animatorSet.start()
    }
}
