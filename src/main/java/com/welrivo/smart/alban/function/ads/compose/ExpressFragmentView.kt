/*
 * Runs one express ad load for a page and publishes the outcome into a shared
 * ExpressFragmentAdsResultImpl. A CompletableDeferred collects the outcome from whichever branch
 * finishes: the blacklist check, the loader callback, or the fallbacks that complete it with null.
 * Then either setResult or the error path records it exactly once. checkBannerAdState watches that
 * record and turns it into a blocked flag.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.ads.AdLoadCallback as Ads
import com.welrivo.smart.alban.function.ads.AdsHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.e0_2
import w5.ExpressAd

@Composable
fun ExpressFragmentAdsResult.checkBannerAdState(blocked: MutableState<Boolean>) {
    // The receiver is cast to the Impl, so any other ExpressFragmentAdsResult implementation
    // throws ClassCastException here.
    val ads = this as ExpressFragmentAdsResultImpl
    // The effect is keyed on isResultSet, so it reruns when the first result or error is recorded.
    // For example, a null result or a blacklist error leaves isSuccess false, which sets blocked
    // to true.
    LaunchedEffect(key1 = ads.isResultSet.value) {
        println("ads.isComplete: ${ads.isResultSet.value} ads.isSuccess: ${ads.isSuccess2}")
        if (ads.isResultSet.value) {
            blocked.value = !ads.isSuccess2
        }
    }
}

internal suspend fun loadExpressFragmentAds(
    adsPageName: String,
    context: Context,
    resultState: MutableState<ExpressFragmentAdsResultImpl>
) {
    // The context must be an Activity; otherwise this cast throws before any loading starts.
    val activity = context as Activity
    val completable = CompletableDeferred<ExpressAd?>()

    // A page that is not allowed ads completes the deferred exceptionally, and the catch below
    // records that as a BlackListException error.
    if (!AdsHelper.isAdsAllowed(null, adsPageName)) {
        completable.completeExceptionally(BlackListException())
    } else {
        // When e0_2.C(activity) returns false, or when no loader is registered for the scene, the
        // deferred completes with null, which setResult then stores as the result.
        if (e0_2.C(activity)) {
            val loader = AdsLoaderControl.instance.findLoaderForScene(adsPageName)
            if (loader != null) {
                (loader as com.zenralix.uniads.loader.WaterfallAdsLoader).apply {
                    // The loader is cast to WaterfallAdsLoader and configured with the activity
                    // and width and height of -1 before requestLoad. The Ads callback receives the
                    // deferred so that it can complete it.
                    this.activity = activity
                    width = -1
                    height = -1
                    requestLoad(Ads(completable, activity, adsPageName, 0))
                }
            } else {
                completable.complete(null)
            }
        } else {
            completable.complete(null)
        }
    }

    // await suspends until the callback or one of the branches above completes the deferred. If
    // the caller is cancelled, a CancellationException is thrown, and that is also an Exception,
    // so the catch records it as the error.
    try {
        val adResult = completable.await()
        println("ads result :$adResult")
        resultState.value.setResult(adResult)
    } catch (e: Exception) {
        // Record the failure only if no result has been set yet
        val value = resultState.value
        // This block locks the same monitor as the synchronized setResult, so the isResultSet
        // check and the three writes cannot interleave with a concurrent setResult.
        synchronized(value) {
            if (!value.isResultSet.value) {
                value.error.value = e
                value.isComplete = true
                value.isResultSet.value = true
            }
        }
    }
}
