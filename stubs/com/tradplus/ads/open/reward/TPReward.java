// Stand-in for the TradPlus SDK: TPReward. A load succeeds at once; showing reports shown,
// rewarded and closed at once.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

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
        if (listener == null) return;
        listener.onAdImpression();
        listener.onAdReward();
        listener.onAdClosed();
    }

    public void onDestroy() {
        listener = null;
    }
}
