/*
 * Relays a shown full-screen ad's open, dismiss and click notices to the holder's handler, which
 * is picked again by mode on each notice.
 */
package ads.scar.listener;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.scar.adapter.common.e_2;

import ads.scar.loader.AdCallbackHolder;
import ads.scar.loader.InterstitialCallback;
import ads.scar.loader.RewardedCallback;

/**
 * A shown GMA full-screen ad's notices, passed to Unity (mode 2 interstitial, 3 rewarded).
 */
public final class FullScreenListener extends FullScreenContentCallback {
    public final AdCallbackHolder holder;
    public final int mode;

    public FullScreenListener(AdCallbackHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    private e_2 handler() {
        // Mode 2 casts the holder to InterstitialCallback and any other mode casts it to
        // RewardedCallback. The holder's class must match the mode, or the cast throws
        // ClassCastException.
        return mode == 2 ? ((InterstitialCallback) holder).handler : ((RewardedCallback) holder).handler;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        handler().onAdOpened();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        handler().onAdClosed();
    }

    @Override
    public void onAdClicked() {
        handler().onAdClicked();
    }
}
