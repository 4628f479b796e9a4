/*
 * Tracks the outcome of loading one placement of a LoadRequest, identified by index. fail and
 * succeed each set state and store their data, then report an event_ad_placement_result event that
 * the owner builds from this object, so the fields must be filled before the report. state stays
 * null until one of the two runs.
 */
package com.zenralix.uniads.loader;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.Map;

import ads.AdRecord;

import core.WaterfallAd;

public final class PlacementRequest {
    public final LoadRequest owner;
    public final int index;
    public final UniAdsProto.AdsPlacement placementInfo;
    public final long timeout;
    public final UniAds.AdsProvider provider;
    public WaterfallAdsLoader.RequestState state;
    public UniAdsErrorCode errorCode;
    public boolean loaded;
    public AdRecord result;
    public Map extras;

    public long loadTime;
    public long cacheTime;
    public boolean isRtb;

    public PlacementRequest(LoadRequest owner, int index, UniAdsProto.AdsPlacement placementInfo, UniAds.AdsProvider provider, long timeout) {
        this.owner = owner;
        this.index = index;
        this.placementInfo = placementInfo;
        this.provider = provider;

        System.currentTimeMillis();
        this.timeout = timeout;
    }

    public final void fail(UniAdsErrorCode errorCode, Map extras) {
        this.state = WaterfallAdsLoader.RequestState.FAILED;
        this.errorCode = errorCode;
        this.extras = extras;
        // A failure has no record, so the current wall-clock time stands in as the load time. A
        // success takes its times from the result instead.
        this.loadTime = System.currentTimeMillis();
        this.owner.createEvent("event_ad_placement_result", this).report();
    }

    public final void succeed(AdRecord result) {
        this.state = WaterfallAdsLoader.RequestState.LOADED;
        this.result = result;
        this.cacheTime = result.getCacheTime();
        this.loadTime = result.getLoadTime();
        // For real-time bidding, the winning ecpm is written back into the shared placementInfo
        // proto, so later readers of that placement see the bid value.
        if (this.isRtb) {
            WaterfallAd waterfallAd = (WaterfallAd) result;
            this.placementInfo.base.ecpm = waterfallAd.getEcpm();
        }
        this.owner.createEvent("event_ad_placement_result", this).report();
    }
}
