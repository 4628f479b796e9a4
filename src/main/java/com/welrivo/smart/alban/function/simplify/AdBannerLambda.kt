/*
 * Captures a page, modifier and activity so that the page's AdBanner composable can be invoked
 * later.
 */
package com.welrivo.smart.alban.function.simplify

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AdBannerLambda(val page: CommSimplifyFunPage, val modifier: Modifier, val activity: MaxCCommSimplifyFunActivity) {
    @Composable
    operator fun invoke() {
        page.AdBanner(modifier, activity)
    }
}
