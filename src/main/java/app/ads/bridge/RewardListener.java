package app.ads.bridge;

import com.tradplus.ads.open.reward.RewardAdListener;

/**
 * Holds the reward ad it was created for. No listener callbacks are overridden here.
 */
public final class RewardListener implements RewardAdListener {
    public final RewardVideoAd owner;


    public RewardListener(RewardVideoAd adListener) {
        owner = adListener;
    }

}
