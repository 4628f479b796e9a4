/*
 * Shows a given ad result in the small slot unless its load ended in failure. An effect keyed on
 * isResultSet reruns when that state changes and updates a remembered flag that decides whether
 * ExpressViewInner stays composed.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class SmallNativeExpressViewLambda3(
    private val expressAds: ExpressAdsResult,
    private val modifier: Modifier
) {
    @Composable
    fun invoke() {
      // Remembered so the flag survives recomposition; starting false keeps the loading content
      // visible while the result is pending.
      val failed = remember {
        mutableStateOf(false)
      }
      val expressAdsResultImpl = expressAds as ExpressAdsResultImpl
      // Hide the ad slot once loading has finished without success
      LaunchedEffect(expressAdsResultImpl.isResultSet.value) {
        println("ads.isComplete: ${expressAdsResultImpl.isResultSet.value} ads.isSuccess: ${expressAdsResultImpl.isSuccess2}")
        if (expressAdsResultImpl.isResultSet.value) {
          failed.value = expressAdsResultImpl.isSuccess2.not()
        }
      }
      // Once the flag turns true, nothing is emitted and the slot takes no space.
      if (failed.value.not()) {
        ExpressViewInner(expressAds, smallAspectModifier(modifier), smallLoadingContent, smallAdViewContent)
      }
    }
  }
