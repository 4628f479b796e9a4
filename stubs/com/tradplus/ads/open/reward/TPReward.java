// Stand-in for the TradPlus SDK: TPReward. A load succeeds at once; showing opens the plain
// full-screen placeholder (PlaceholderAds.showFullScreen) and reports shown when it appears, a tap
// on it as a click, and rewarded and closed when it closes.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.zenralix.uniads.loader.PlaceholderAds;

public class TPReward {
    private RewardAdListener listener;

    public TPReward(Context context, String adUnitId) {
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoaded();
    }

    public void showAd(Activity activity, String sceneId) {
        RewardAdListener shownTo = listener;
        if (shownTo == null) return;
        PlaceholderAds.showFullScreen(activity, shownTo::onAdImpression, shownTo::onAdClicked, () -> {
            shownTo.onAdReward();
            shownTo.onAdClosed();
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
