/*
 * Copies an ad result's outcome into a failure flag: it logs the state, then, once a result is
 * set, marks failedState true if loading did not succeed.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.MutableState

internal class BigNativeExpressViewSuspendLambda1(
    private val expressAds: ExpressAdsResult,
    private val failedState: MutableState<Boolean>
) {
    suspend fun invokeSuspend() {
      // Any other ExpressAdsResult implementation makes this cast throw.
      val expressAdsResultImpl = expressAds as ExpressAdsResultImpl
      println("ads.isComplete: ${expressAdsResultImpl.isResultSet.value} ads.isSuccess: ${expressAdsResultImpl.isSuccess2}")
      if (expressAdsResultImpl.isResultSet.value) {
        failedState.value = !expressAdsResultImpl.isSuccess2
      }
    }
  }
