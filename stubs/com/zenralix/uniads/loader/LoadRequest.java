// Stand-in for the ad mediation SDK core: LoadRequest, one load of one ad page. It asks the app's ad
// listeners first (AdEvents.checkLimits), then fills the page's TradPlus placement through the app's
// TradPlus adapters (app.ads.bridge) and any other page with a placeholder ad (PlaceholderAds).
package com.zenralix.uniads.loader;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.load.data.i_2;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.UUID;

import adapi.AdsEventLogger;
import ads.AdRecord;
import ads.AdsListener;
import adservice.AdsService;
import app.ads.bridge.NativeExpressAd;
import app.ads.bridge.RewardVideoAd;
import core.AdEvents;
import core.WaterfallAd;

/**
 * One load of one ad page, sent by WaterfallAdsLoader.createRequest (message 10). The networks are
 * stand-ins here: a request the app's limits allow is filled by the page's first configured
 * placement when that is a TradPlus one (a native for express pages, a rewarded video for the
 * others), else by the placeholder network (PlaceholderAds): a plain "Ad" view for express pages, a
 * plain full-screen "Ad" window for standalone pages.
 */
public final class LoadRequest {
    /** Takes back ads that were loaded but never handed out. */
    public static final class Pool {
        public void recycle(AdRecord record) {
            if (record instanceof WaterfallAd) {
                ((WaterfallAd) record).destroy();
            }
        }
    }

    /** One reportable event of the request. */
    public static final class Event {
        public final String name;
        public final HashMap<String, Object> params = new HashMap<>();

        Event(String name) {
            this.name = name;
        }

        public void report() {
            AdsEventLogger.log(name, params);
        }
    }

    public final AdsService service;
    public final UniAds.AdsType adsType;
    public final UniAdsProto.AdsPage page;
    public final i_2 params;
    public final com.blankj.utilcode.util.c handler;
    public final Pool pool = new Pool();
    public boolean submitted;
    public boolean clientBidding;

    public LoadRequest(AdsService service, UniAds.AdsType adsType, UniAdsProto.AdsPage page) {
        this.service = service;
        this.adsType = adsType;
        this.page = page;
        this.params = new i_2(page);
        this.handler = new com.blankj.utilcode.util.c(this, Looper.getMainLooper(), 8);
    }

    /** Builds the loader of a page: express pages give views, the others full-screen ads. */
    public static WaterfallAdsLoader createLoader(AdsService service, String pageName, UniAds.AdsApiStyle style) {
        if (pageName == null || pageName.isEmpty()) {
            return null;
        }
        UniAdsProto.AdsPage page = new UniAdsProto.AdsPage();
        page.name = pageName;
        UniAds.AdsType type;
        if (style == UniAds.AdsApiStyle.EXPRESS_ADS) {
            type = pageName.startsWith("banner") ? UniAds.AdsType.BANNER_EXPRESS : UniAds.AdsType.NATIVE_EXPRESS;
        } else {
            type = UniAds.AdsType.INTERSTITIAL_EXPRESS;
        }
        return new WaterfallAdsLoader(service, type, page);
    }

    public Event createEvent(String name, PlacementRequest placement) {
        Event event = new Event(name);
        event.params.put("page_name", page.name);
        event.params.put("ads_type", adsType.name);
        event.params.put("placement", placement.placementInfo.base.placementId);
        event.params.put("provider", placement.provider == null ? "" : placement.provider.name);
        event.params.put("state", String.valueOf(placement.state));
        if (placement.errorCode != null) event.params.put("error", placement.errorCode.name());
        return event;
    }

    /** Runs the waterfall (the page's first placement) and answers the loader's callback. */
    public void fill(long lastRequestTime) {
        AdsListener callback = (AdsListener) params.g("callback");
        UniAdsProto.AdsPlacement placement = service.placementOf(page.name);
        if (placement == null) {
            placement = new UniAdsProto.AdsPlacement();
            placement.base.placementId = "placeholder_" + page.name;
        }
        UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(placement.base.provider);
        PlacementRequest request = new PlacementRequest(this, 0, placement, provider, 0L);
        Context context = (Context) params.g("activity");
        if (context == null) {
            context = service.getContext();
        }
        // A load the app's limits block is refused, as a failed one.
        if (context == null || AdEvents.checkLimits() != null) {
            request.fail(com.zenralix.uniads.internal.UniAdsErrorCode.INTERNAL_ERROR, null);
            if (callback != null) callback.onFailure();
            return;
        }
        Application application = (Application) context.getApplicationContext();
        boolean express = adsType == UniAds.AdsType.NATIVE_EXPRESS || adsType == UniAds.AdsType.BANNER_EXPRESS;
        WaterfallAd ad = provider != UniAds.AdsProvider.TRADPLUS
                ? PlaceholderAds.create(application, adsType, UUID.randomUUID(), page, placement, params.j())
                : express ? new NativeExpressAd(application, UUID.randomUUID(), page, placement, 0, handler, 0L)
                : new RewardVideoAd(application, UUID.randomUUID(), page, placement, 0, handler, 0L);
        request.succeed(ad);
        PendingAd result = new PendingAd(params, handler, ad);
        if (callback != null) {
            callback.onSuccess(result);
        } else {
            result.release();
        }
    }
}
