/*
 * Builds Compose slots that show a native ad view, or a looping Lottie placeholder while no ad
 * view exists, in a big (1.8:1.4) or small (3.5:1) box. Callers either pass an ExpressAdsResult
 * they already hold or pass a page name and Activity, which rememberExpressAds turns into a
 * per-key result and starts loading in a LaunchedEffect. The shared ExpressViewInner reads the
 * result's view state on each recomposition and picks placeholder or content, so the slot swaps to
 * the ad as soon as that state gets a view. A blacklisted result makes nothing render at all.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.app.Activity
import android.view.View
import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.NativeStyle

@Composable
fun BigLoadingLottie() {
    LoadingLottie(rawRes = R.raw.ad_light_swipe_big, scale = 0.778125f)
}

@Composable
fun BigNativeExpressView(expressAds: ExpressAdsResult, modifier: Modifier) {
    // Local flag handed to the suspend lambda below; while it is true this overload emits nothing.
    val isOnTheBlackList = remember {
        mutableStateOf(false)
    }
    val isResultSet = (expressAds as ExpressAdsResultImpl).isResultSet
    // Keyed on isResultSet, so the lambda runs again each time that value changes.
    LaunchedEffect(key1 = isResultSet.value) {
        BigNativeExpressViewSuspendLambda1(expressAds, isOnTheBlackList).invokeSuspend()
    }
    if (!isOnTheBlackList.value) {
        ExpressViewInner(
            expressAds,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.8f / 1.4f)
                .then(modifier),
            { BigLoadingLottie() },
            { adView -> AdContent(adView) }
        )
    }
}

@Composable
fun BigNativeExpressView(
    adsPageName: String,
    activity: Activity,
    modifier: Modifier = Modifier
) {
    ExpressViewInner(
        adsPageName, activity, Modifier
            .fillMaxWidth()
            .aspectRatio(1.8f / 1.4f)
            .then(modifier),
        placeholder = { BigLoadingLottie() },
        content = { adView -> AdContent(adView) }
    )
}

@Composable
fun ExpressViewInner(
    expressAds: ExpressAdsResult,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit,
    content: @Composable (adView: View) -> Unit
) {
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Reading the state here makes the Box recompose when the result's view appears or
        // changes.
        val adView = (expressAds as ExpressAdsResultImpl).result.value?.view
        when {
            adView == null -> {
                placeholder()
            }

            else -> {
                content(adView)
            }
        }
    }
}

@Composable
fun ExpressViewInner(
    adsPageName: String,
    activity: Activity,
    modifier: Modifier = Modifier,
    adsKey: Any = adsPageName,
    placeholder: @Composable () -> Unit,
    content: @Composable (adView: View) -> Unit
) {
    val expressAds = rememberExpressAds(adsPageName, activity, adsKey)
    // An early return leaves the slot empty, so a blacklisted page takes up no layout space.
    if (expressAds.isOnTheBlackList.value) { return }
    ExpressViewInner(expressAds, modifier, placeholder, content)
}

@Composable
fun LoadingLottie(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int = R.raw.ad_light_swipe,
    scale: Float = 0.81447965f
) {
    Box(
        modifier.clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .clipToBounds(),
            contentAlignment = Alignment.Center
        ) {
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))
            LottieAnimation(
                composition,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .aspectRatio(scale),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@Composable
fun SmallLoadingLottie() {
    LoadingLottie()
}

@Composable
fun SmallNativeExpressView(
    adsPageName: String,
    activity: Activity,
    modifier: Modifier = Modifier
) {
    ExpressViewInner(
        adsPageName,
        activity,
        modifier = smallAspectModifier(modifier),
        placeholder = { SmallLoadingLottie() },
        content = { adView -> AdContent(adView) }
    )
}

fun smallAspectModifier(modifier: Modifier) =
    Modifier
        .fillMaxWidth()
        .aspectRatio(35f / 10f)
        .then(modifier)

@Composable
fun AdContent(adView: View) {
    // The factory returns the existing ad view rather than inflating one, and the empty update
    // block means later recompositions leave it untouched.
    AndroidView({
        adView
    }, modifier = Modifier.fillMaxSize()) {
    }
}

@Composable
fun rememberExpressAds(
    adsPageName: String, activity: Activity,
    adsKey: Any = adsPageName,
    style: NativeStyle = NativeStyle.CUSTOM_CORNER
): ExpressAdsResultImpl {
    // A new result is created only when adsKey changes, so two pages sharing a key also share one
    // result.
    val expressAds = remember(adsKey) {
        mutableStateOf(ExpressAdsResultImpl())
    }
    // Ads are not loaded in the layout preview
    if (!LocalInspectionMode.current) {
        // The load restarts when either the key or the current lifecycle owner changes.
        LaunchedEffect(adsKey, LocalLifecycleOwner.current) {
            RememberExpressAdsSuspendLambda1(activity, adsPageName, style, expressAds).invokeSuspend()
        }
    }
    return expressAds.value
}
