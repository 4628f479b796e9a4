/*
 * Holds a modifier so the banner loading placeholder can be rendered later by calling this object
 * as a composable, which passes the modifier straight to AdBannerLoading.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AdBannerLoadingContent(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        AdBannerLoading(modifier)
    }
}
