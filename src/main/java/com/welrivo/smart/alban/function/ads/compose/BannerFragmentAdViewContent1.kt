/*
 * Captures a modifier, the fragment ads result, the fragment manager and a page name so
 * BannerFragmentAdView can be rendered later by calling this object as a composable. All four
 * values are passed through unchanged.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

internal class BannerFragmentAdViewContent1(
    private val modifier: Modifier,
    private val ads: ExpressFragmentAdsResult,
    private val fragmentManager: FragmentManager,
    private val pageName: String
) {
    @Composable
    operator fun invoke() {
        BannerFragmentAdView(
            modifier,
            ads,
            fragmentManager,
            pageName
        )
    }
}
