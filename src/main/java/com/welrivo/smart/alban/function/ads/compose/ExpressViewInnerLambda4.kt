/*
 * Captures a result, a Modifier and the loading and ad-view slots, and passes them to the
 * ExpressViewInner overload that takes a result instead of a page name and Activity.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ExpressViewInnerLambda4(
    private val expressAds: ExpressAdsResult,
    private val modifier: Modifier,
    private val loadingContent: @Composable () -> Unit,
    private val adViewContent: @Composable (View) -> Unit
) {
    @Composable
    fun invoke() {
      ExpressViewInner(expressAds, modifier, loadingContent, adViewContent)
    }
  }
