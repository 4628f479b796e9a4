package com.bumptech.glide.load.data;

import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;

/**
 * Parameters of one ad request ("width", "height", "activity", "fragment", "callback" ...) and the
 * page it is for.
 */
public final class i_2 {
    public final HashMap a = new HashMap();
    private final UniAdsProto.AdsPage page;

    public i_2(UniAdsProto.AdsPage page) {
        this.page = page;
    }

    /** The ad page of the request. */
    public final UniAdsProto.AdsPage b() {
        return page;
    }

    /** The value of a parameter, or null. */
    public final Object g(String key) {
        return a.get(key);
    }

    /** Whether the ad is asked for as a fragment. */
    public final boolean j() {
        return Boolean.TRUE.equals(a.get("fragment"));
    }
}
