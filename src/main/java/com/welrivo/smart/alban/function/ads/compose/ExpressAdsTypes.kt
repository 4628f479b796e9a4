package com.welrivo.smart.alban.function.ads.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import adsdk.AdInteractionListener
import com.zenralix.uniads.UniAds
import w5.ExpressAd

/** The state of a native (express) ad slot; value is the loaded ad once there is one. */
interface ExpressAdsResult {
    val value: ExpressAd?
}

/** The state of a banner slot whose ad comes as a fragment. */
interface ExpressFragmentAdsResult {
    val value: ExpressAd?
}

/** The page is blocked by the "page_ads_control" store. */
class BlackListException : Exception("ads not allowed on this page")

/** The ad failed to load. */
class LoadAdFail : Exception("ad load failed")

/** A result that holds no ad. */
class EmptyExpressAd : ExpressAd {
    override fun getView(): View? = null
    override fun getFragment(): Fragment? = null
    override fun isEmpty(): Boolean = true
    override fun getAdsType(): UniAds.AdsType? = null
    override fun getAdsProvider(): UniAds.AdsProvider? = null
    override fun getMediatedProvider(): UniAds.AdsProvider? = null
    override fun getExpireTime(): Long = 0
    override fun getCacheTime(): Long = 0
    override fun getLoadTime(): Long = 0
    override fun setCallback(listener: AdInteractionListener?) {}
}

/** Reports, once the result is set, whether the banner failed (no ad). */
suspend fun loadBannerFragmentAd(ads: ExpressFragmentAdsResult, adsLoadFailedState: (Boolean) -> Unit) {
    val impl = ads as ExpressFragmentAdsResultImpl
    if (impl.isResultSet.value) {
        adsLoadFailedState(!impl.isSuccess2)
    }
}


/** The slots of the small native views: the loading animation, then the ad view. */
internal val smallLoadingContent: @Composable () -> Unit = { SmallLoadingLottie() }
internal val smallAdViewContent: @Composable (View) -> Unit = { AdContent(it) }
internal val lazyLoadingContent: @Composable () -> Unit = { SmallLoadingLottie() }
internal val lazyAdViewContent: @Composable (View) -> Unit = { AdContent(it) }
