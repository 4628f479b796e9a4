/*
 * Same flow as the interstitial load callback, but for rewarded ads. A loaded RewardedAd is handed
 * to the loader and gets the holder's show callback, and then the handler and the optional load
 * listener hear of it.
 */
package ads.scar.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.scar.loader.RewardedCallback;

/**
 * GMA rewarded load result: keeps the ad on the loader and tells Unity and the load listener.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final RewardedCallback holder;
    public final int mode;

    public RewardedLoadListener(RewardedCallback holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        holder.loader.setListener(ad);
        ad.setFullScreenContentCallback(holder.showListener);
        holder.handler.onAdLoaded();
        if (holder.listener != null) holder.listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        holder.handler.onAdFailedToLoad(error.code, error.message);
        // Failures store nothing on the loader. Only the error code and message travel on, to the
        // handler and then to the listener if one is set.
        if (holder.listener != null) holder.listener.onAdFailedToLoad(error.code, error.message);
    }
}
