/*
 * Acts as a SCAR ad load listener that ignores load results, and as a reward listener that passes
 * the earned reward to the target RewardedCallback's handler, but only in mode 21.
 */
package callback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.scar.loader.RewardedCallback;
import ads.scar.model.AdLoadListener;

/**
 * A SCAR load listener; mode 21 (target a RewardedCallback) also passes the earned reward to
 * Unity.
 */
public final class IAdLoadCallback implements AdLoadListener, OnUserEarnedRewardListener {
    public final Object target;
    public final int mode;

    public IAdLoadCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int code, String message) {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // Other modes drop the reward, and even in mode 21 the RewardItem's type and amount are
        // not passed on.
        if (mode == 21) {
            ((RewardedCallback) target).handler.onUserEarnedReward();
        }
    }
}
