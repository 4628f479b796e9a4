package ads;

import com.zenralix.uniads.UniAds;

import adsdk.AdInteractionListener;

/**
 * One loaded ad. Times are SystemClock.elapsedRealtime() values; past getExpireTime the ad may no
 * longer be shown.
 */
public interface AdRecord {
    UniAds.AdsType getAdsType();

    UniAds.AdsProvider getAdsProvider();

    /** The network that actually served the ad behind a mediation provider, or null. */
    UniAds.AdsProvider getMediatedProvider();

    long getExpireTime();

    long getCacheTime();

    long getLoadTime();

    void setCallback(AdInteractionListener listener);
}
