/*
 * Relays a GMA banner's notices to the holder's banner handler. Load results also go to the
 * optional load listener, while open, click and close go to the handler alone.
 */
package ads.scar.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.scar.loader.BannerCallback;

/**
 * A GMA banner's notices, passed to Unity and to the load listener.
 */
public final class AdEventListener extends AdListener {
    public final BannerCallback holder;
    public final int mode;

    public AdEventListener(BannerCallback holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded() {
        holder.bannerHandler.onAdLoaded();
        // The load listener may be absent, so it is checked for null. The banner handler is called
        // without a check and must be set.
        if (holder.listener != null) holder.listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        holder.bannerHandler.onAdFailedToLoad(error.code, error.message);
        if (holder.listener != null) holder.listener.onAdFailedToLoad(error.code, error.message);
    }

    @Override
    public void onAdOpened() {
        holder.bannerHandler.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        holder.bannerHandler.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        holder.bannerHandler.onAdClosed();
    }
}
