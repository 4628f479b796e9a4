/*
 * Renders one lazy-list item: the captured ad result goes to ExpressViewInner with the small
 * aspect modifier applied and the lazy loading and ad-view slots.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LazySmallNativeExpressViewLambda1(
    private val expressAds: ExpressAdsResult,
    private val modifier: Modifier
) {
    @Composable
    fun LazyItemScope.invoke() {
      ExpressViewInner(expressAds, smallAspectModifier(modifier), lazyLoadingContent, lazyAdViewContent)
    }
  }
