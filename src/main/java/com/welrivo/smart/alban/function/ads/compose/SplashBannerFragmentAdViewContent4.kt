/*
 * Captures a modifier, the fragment ads result and the fragment manager so
 * SplashBannerFragmentAdView can be rendered later by calling this object as a composable. The
 * values are passed through unchanged.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

internal class SplashBannerFragmentAdViewContent4(
    private val modifier: Modifier,
    private val ads: ExpressFragmentAdsResult,
    private val fragmentManager: FragmentManager
) {
    @Composable
    operator fun invoke() {
        SplashBannerFragmentAdView(
            modifier,
            ads,
            fragmentManager
        )
    }
}
