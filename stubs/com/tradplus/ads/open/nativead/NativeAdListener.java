// Stand-in for the TradPlus SDK: NativeAdListener (load and show notices of a native ad).
package com.tradplus.ads.open.nativead;

public interface NativeAdListener {
    void onAdLoaded();

    void onAdLoadFailed(String error);

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();
}
