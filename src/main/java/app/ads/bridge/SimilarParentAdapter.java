/*
 * Forwards one native ad's TradPlus notices to that ad. Impression, click and close become
 * reportShow, reportClick and reportClose, and a failed load destroys the ad.
 */
package app.ads.bridge;

import com.tradplus.ads.open.nativead.NativeAdListener;

/**
 * TradPlus native notices for one NativeExpressAd.
 */
public final class SimilarParentAdapter implements NativeAdListener {
    public final NativeExpressAd ad;

    public SimilarParentAdapter(NativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed(String error) {
        // A failed load frees the ad at once, and no failure notice is passed on.
        ad.destroy();
    }

    @Override
    public void onAdImpression() {
        ad.reportShow();
    }

    @Override
    public void onAdClicked() {
        ad.reportClick();
    }

    @Override
    public void onAdClosed() {
        ad.reportClose();
    }
}
