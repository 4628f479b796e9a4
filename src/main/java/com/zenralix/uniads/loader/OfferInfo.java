/*
 * Holds one real-time-bidding offer together with its ads provider and the loaded AdRecord, in
 * final fields set once by the constructor.
 */
package com.zenralix.uniads.loader;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.RTBProto;

import ads.AdRecord;

public final class OfferInfo {
    public final UniAds.AdsProvider provider;
    public final RTBProto.BaseRTBOffer offer;
    public final AdRecord result;

    public OfferInfo(UniAds.AdsProvider provider, RTBProto.BaseRTBOffer offer, AdRecord result) {
        this.provider = provider;
        this.offer = offer;
        this.result = result;
    }
}
