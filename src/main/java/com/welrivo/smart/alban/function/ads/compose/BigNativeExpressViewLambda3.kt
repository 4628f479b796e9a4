/*
 * Holds an ExpressAdsResult and a Modifier and renders them through the BigNativeExpressView
 * overload that takes a result.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BigNativeExpressViewLambda3(
    private val expressAds: ExpressAdsResult,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
      BigNativeExpressView(expressAds, modifier)
    }
  }
