// Stand-in for the TradPlus SDK: RewardAdListener; every notice defaults to doing nothing.
package com.tradplus.ads.open.reward;

public interface RewardAdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(String error) {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdReward() {
    }

    default void onAdClosed() {
    }
}
