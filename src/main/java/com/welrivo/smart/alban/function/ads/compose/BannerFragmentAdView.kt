/*
 * Shows banner ads hosted in a Fragment, with a Lottie placeholder while the ad is pending.
 * rememberExpressFragmentAds keeps one result holder per page name and lifecycle owner, and inside
 * an Activity it starts loadExpressFragmentAds to fill it. BannerFragmentAdView and
 * SplashBannerFragmentAdView read that holder and draw nothing once loading failed or the page is
 * on the blacklist. Otherwise they embed the ad fragment through AdFragmentLayout, or show the
 * placeholder until a fragment exists. BannerFragmentAdView also reruns loadBannerFragmentAd
 * whenever isResultSet changes, and hides itself when that call reports failure.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewParent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.ads.AdsHelper
import w5.ExpressAd

@SuppressLint("UseKtx")
@Composable
internal fun AdFragmentLayout(
    modifier: Modifier = Modifier,
    fragment: Fragment,
    manager: FragmentManager
) {
    // The factory builds the host view once, so with an empty update block a later fragment or
    // manager is not applied to an existing view.
    AndroidView(
        factory = {
            AdFragmentLayoutFactory(manager, fragment)(it)
        },
        modifier = modifier,
        update = {

        }
    )
}

// Walks up the view parents until the hosting AndroidComposeView is found.
fun findAndroidComposeView(parent: ViewParent?): ViewParent? {
    if (parent == null) return null
    // Matching is by the runtime simple class name only, and recursion ends with null at the top
    // of the hierarchy.
    if (parent.javaClass.simpleName == "AndroidComposeView") return parent
    return findAndroidComposeView(parent.parent)
}

@Composable
internal fun AdBannerLoading(modifier: Modifier = Modifier) {
    Box(modifier.clipToBounds(), contentAlignment = Alignment.Center) {
        val file = LottieCompositionSpec.RawRes(R.raw.banner)
        val c = rememberLottieComposition(file)
        // c.value stays null until the raw resource has loaded, and the fixed aspect ratio sets
        // the height from the full width.
        LottieAnimation(
            composition = c.value,
            Modifier.fillMaxWidth().align(Alignment.Center).aspectRatio(0.81447965f),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth
        )
    }
}


@Composable
fun BannerFragmentAdView(
    modifier: Modifier = Modifier,
    ads: ExpressFragmentAdsResult,
    fragmentManager: FragmentManager,
    pageName: String
) {
    // This cast throws for any other ExpressFragmentAdsResult implementation, and fragment stays
    // null until result holds an ExpressAd.
    val fragment = ((ads as ExpressFragmentAdsResultImpl).result.value as ExpressAd?)?.fragment

    var adsLoadFailed by remember { mutableStateOf(false) }
    val isOnTheBlacklist = ads.isOnTheBlackList.value
    // These returns come before LaunchedEffect, so once failure or blacklisting is set, the effect
    // leaves composition and is cancelled.
    if (ads.isLoadAdFail.value) return

    if (isOnTheBlacklist) return

    // Keying on isResultSet restarts the load each time that flag changes value.
    LaunchedEffect(ads.isResultSet.value) {
        loadBannerFragmentAd(ads, adsLoadFailedState = { keyboard -> adsLoadFailed = keyboard })
    }

    // adsLoadFailed lives only in this composition, so it resets only when the composable leaves
    // and re-enters.
    if (AdsHelper.isAdsAllowed(null, pageName) && !adsLoadFailed) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // An aspect ratio of 5.5 makes the slot width divided by 5.5, for example 330dp wide
            // gives 60dp tall.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5.5f),
                verticalArrangement = Arrangement.Center
            ) {
                // The caller's modifier is applied here to the inner Box, not to the outer Column.
                Box(
                    modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                ) {
                    if (fragment != null) {
                        AdFragmentLayout(
                            modifier = Modifier.fillMaxWidth(),
                            fragment,
                            fragmentManager
                        )
                    } else {
                        AdBannerLoading(Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

@Composable
fun SplashBannerFragmentAdView(
    modifier: Modifier = Modifier,
    ads: ExpressFragmentAdsResult,
    fragmentManager: FragmentManager
) {
    val isOnTheBlacklist = (ads as ExpressFragmentAdsResultImpl).isOnTheBlackList.value
    // Unlike the banner view, this view makes no isAdsAllowed check and starts no load; it only
    // reacts to the holder's state.
    if (ads.isLoadAdFail.value) return

    if (isOnTheBlacklist) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        val fragment = (ads.result.value as ExpressAd?)?.fragment
        if (fragment != null) {
            AdFragmentLayout(
                modifier = Modifier.fillMaxWidth(),
                fragment,
                fragmentManager
            )
        } else {
            AdBannerLoading(Modifier.fillMaxWidth().height(56.dp))
        }
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun rememberExpressFragmentAds(adsPageName: String): ExpressFragmentAdsResultImpl {
    return rememberExpressFragmentAdsInner(adsPageName)
}

@Composable
private inline fun rememberExpressFragmentAdsInner(adsPageName: String): ExpressFragmentAdsResultImpl {
    val owner = LocalLifecycleOwner.current
    // A new empty holder is created when the page name or lifecycle owner changes, and keeping it
    // in state lets loadExpressFragmentAds replace it and recompose readers.
    val ads = remember(adsPageName, owner) { mutableStateOf(ExpressFragmentAdsResultImpl()) }

    // In preview or inspection mode nothing loads and the empty holder is returned.
    if (!LocalInspectionMode.current) {
        LocalContext.current.apply {
            // Only a context that is itself an Activity triggers loading; a wrapping context gets
            // none.
            when (this) {
                is Activity -> {
                    LaunchedEffect(key1 = adsPageName, key2 = owner) {
                        loadExpressFragmentAds(adsPageName, this@apply, ads)
                    }
                }
            }
        }
    }

    // Reading the state value here subscribes the caller to later replacement of the holder.
    return ads.value
}
