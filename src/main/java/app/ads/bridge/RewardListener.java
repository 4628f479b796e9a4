package app.ads.bridge;

import com.tradplus.ads.open.reward.RewardAdListener;

/**
 * Passes the TradPlus notices of the reward ad it was created for on to that ad.
 */
public final class RewardListener implements RewardAdListener {
    public final RewardVideoAd owner;


    public RewardListener(RewardVideoAd adListener) {
        owner = adListener;
    }

    @Override
    public void onAdImpression() {
        owner.reportShow();
    }

    @Override
    public void onAdClicked() {
        owner.reportClick();
    }

    @Override
    public void onAdClosed() {
        owner.reportClose();
    }
}
