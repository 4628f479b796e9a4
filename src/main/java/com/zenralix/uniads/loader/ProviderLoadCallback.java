/*
 * Forwards a provider's load result to an optional delegate, then removes itself from the static
 * pendingByKey map. In that map, callbacks are grouped in sets under the name field of what
 * visitor.b() returned at construction.
 */
package com.zenralix.uniads.loader;

import com.zenralix.uniads.UniAds;

import java.util.HashMap;
import java.util.Set;

import ads.AdsListener;
import ads.AdsResult;

public final class ProviderLoadCallback implements AdsListener {
    public static final HashMap pendingByKey = new HashMap();
    public final UniAds.AdsType adsType;
    public final com.bumptech.glide.load.data.i_2 fetcher;
    public final com.blankj.utilcode.util.c handler;
    public final String key;
    public AdsListener delegate;

    public ProviderLoadCallback(UniAds.AdsType adsType, com.bumptech.glide.load.data.i_2 visitor, com.blankj.utilcode.util.c pool) {
        this.fetcher = visitor;
        this.handler = pool;

        this.key = visitor.b().name;
        this.adsType = adsType;
    }

    @Override
    public final void onSuccess(AdsResult result) {
        if (this.delegate != null) {
            this.delegate.onSuccess(result);
        } else {
            ((PendingAd) result).release();
        }
        removeFromPending();
    }

    @Override
    public final void onFailure() {
        if (this.delegate != null) {
            this.delegate.onFailure();
        }
        removeFromPending();
    }

    public final void removeFromPending() {
        HashMap pendingRequests = pendingByKey;
        Set pendingSet = (Set) pendingRequests.get(this.key);
        if (pendingSet != null) {
            pendingSet.remove(this);
            // An empty set is removed together with its key, so the map keeps only keys that still
            // have pending callbacks.
            if (pendingSet.isEmpty()) {
                pendingRequests.remove(this.key);
            }
        }
    }
}
