package com.welrivo.smart.alban.function.ads.compose

import ads.AdsResult
import w5.ExpressAd as LoadedAd
import com.zenralix.uniads.loader.PendingAd as d
import kotlinx.coroutines.CompletableDeferred

// Completes the deferred with the loaded ad, or with null when no result arrived
internal class RememberExpressAdsLambda1(
    private val compositionDeferred: CompletableDeferred<LoadedAd?>
) : (AdsResult?) -> Unit {
    override fun invoke(result: AdsResult?) {
      // A null result completes with null; any later complete call is ignored and keeps the first
      // value.
      compositionDeferred.complete((result as d?)?.detachResponse() as LoadedAd?)
    }
  }
