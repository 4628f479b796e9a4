/*
 * Handles the result of a GMA interstitial load. On success the ad is handed to the loader and
 * wired to the holder's show callback before anyone is told; on failure the code and message are
 * passed through.
 */
package ads.scar.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.scar.loader.InterstitialCallback;

/**
 * GMA interstitial load result: keeps the ad on the loader and tells Unity and the load listener.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialCallback holder;
    public final int mode;

    public InterstitialLoadListener(InterstitialCallback holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        holder.loader.setListener(ad);
        // Attaching the show callback here means the ad's later open, dismiss and click notices
        // reach holder.showListener.
        ad.setFullScreenContentCallback(holder.showListener);
        holder.handler.onAdLoaded();
        if (holder.listener != null) holder.listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        holder.handler.onAdFailedToLoad(error.code, error.message);
        if (holder.listener != null) holder.listener.onAdFailedToLoad(error.code, error.message);
    }
}
