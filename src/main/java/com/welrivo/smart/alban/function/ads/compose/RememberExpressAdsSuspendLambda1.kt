/*
 * Loads one native express ad for a page and stores the outcome in the shared result held by
 * resultState. A callback given to pollAds completes a deferred; this coroutine suspends on it,
 * then passes the ad or null to setResult.
 */
package com.welrivo.smart.alban.function.ads.compose

import w5.ExpressAd as LoadedAd
import android.app.Activity
import androidx.compose.runtime.MutableState
import com.welrivo.smart.alban.function.ads.AdsLoaderControl as AdManager
import com.welrivo.smart.alban.function.ads.NativeStyle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

internal class RememberExpressAdsSuspendLambda1(
    private val activity: Activity,
    private val adsPageName: String,
    private val nativeStyle: NativeStyle,
    private val resultState: MutableState<ExpressAdsResultImpl>
) {
    suspend fun invokeSuspend() {
      // Bridges the callback into this coroutine; any later complete call returns false and
      // changes nothing.
      val compositionDeferred = CompletableDeferred<LoadedAd?>()
        AdManager.instance.pollAds(activity, adsPageName, nativeStyle, RememberExpressAdsLambda1(compositionDeferred))
        try {
          val deferredResult = compositionDeferred.await()
          resultState.value.setResult(deferredResult)
        } catch (e: CancellationException) {
          // Rethrown so cancellation still propagates instead of being recorded as an ad error.
          throw e
        } catch (e: Exception) {
          // A cancelled await is rethrown above; any other failure is stored as the
          // error.
          val result = resultState.value
          // The lock keeps the check and the three writes together, so a result already set is
          // never overwritten by this error.
          synchronized(result) {
            if (!result.isResultSet.value) {
              result.error.value = e
              result.isComplete = true
              result.isResultSet.value = true
            }
          }
        }
    }
  }
