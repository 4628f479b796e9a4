// Stand-in for the ad mediation SDK core: WaterfallAd, the base of every loaded ad.
package core;

import android.app.Activity;
import android.os.SystemClock;

import com.bumptech.glide.load.data.i_2;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import ads.AdRecord;
import adsdk.AdInteractionListener;
import y5.AdPaidInfo;

/**
 * Base of every loaded ad: identity (uuid, page, placement), price, extras the app attaches (e.g.
 * "page_name"), load/expiry times and the page's interaction callback.
 */
public abstract class WaterfallAd implements AdRecord {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static final class PriceInfo {
        public int ecpm;
    }

    public static final class Config {
        public int type;
    }

    public final UUID uuid;
    public final UniAdsProto.AdsPage page;
    public final UniAdsProto.AdsPlacement placement;
    public final HashMap<String, Object> extras = new HashMap<>();
    public final PriceInfo priceInfo = new PriceInfo();
    public final Config config = new Config();
    public long loadTime;
    public long cacheTime;
    public long expireTime;
    public AdInteractionListener callback;
    public boolean destroyed;

    protected WaterfallAd(UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement) {
        this.uuid = uuid;
        this.page = page;
        this.placement = placement != null ? placement : new UniAdsProto.AdsPlacement();
        this.loadTime = SystemClock.elapsedRealtime();
        this.cacheTime = this.loadTime;
        this.expireTime = this.loadTime + 3600000L;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public final void putExtra(Object value, String key) {
        extras.put(key, value);
    }

    public boolean isExpired() {
        return destroyed || SystemClock.elapsedRealtime() >= expireTime;
    }

    /** Hands the request's parameters to the ad when it is taken from the loader. */
    public final void applyParams(i_2 params) {
        onLoaded(params);
    }

    public void onLoaded(i_2 params) {
    }

    public int getEcpm() {
        return priceInfo.ecpm;
    }

    public String getPlacementId() {
        return placement.base.placementId;
    }

    public UniAds.AdsProvider getPlatform() {
        return getAdsProvider();
    }

    @Override
    public UniAds.AdsProvider getMediatedProvider() {
        return null;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public void setCallback(AdInteractionListener listener) {
        this.callback = listener;
    }

    /** The network showed the ad; its paid event follows, worth 0 (the stand-in networks earn nothing). */
    protected void notifyShow() {
        AdEvents.dispatch(this, AdEvents.SHOW, null);
        if (callback != null) callback.onAdShow();
        AdEvents.dispatch(this, AdEvents.REVENUE, new AdPaidInfo());
    }

    protected void notifyClick() {
        AdEvents.dispatch(this, AdEvents.CLICK, null);
        if (callback != null) callback.onAdClick();
    }

    protected void notifyClose() {
        if (callback != null) callback.onAdClose(this);
    }

    public void destroy() {
        destroyed = true;
    }
}
