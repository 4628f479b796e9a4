package com.welrivo.smart.alban.function.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import functions.LaunchCallback;

/**
 * A banner's outcome in the AppLovin shape; as a LaunchCallback it is the banner's failure step.
 */
public interface OnBannerAdCallback extends LaunchCallback {
    void onFailed(MaxError adError);

    void onAdLoaded(MaxAd ad, MaxAdView adView);

    @Override
    default void invoke() {
        onFailed(null);
    }
}
