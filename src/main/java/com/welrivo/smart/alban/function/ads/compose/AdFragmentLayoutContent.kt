/*
 * Captures a modifier, the ad fragment and the fragment manager so that AdFragmentLayout can be
 * rendered later by calling this object as a composable. The three constructor values are passed
 * through unchanged and in the same order.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class AdFragmentLayoutContent(
    private val modifier: Modifier,
    private val adsFragment: Fragment,
    private val fragmentManager: FragmentManager
) {
    @Composable
    operator fun invoke() {
        AdFragmentLayout(
            modifier,
            adsFragment,
            fragmentManager
        )
    }
}
