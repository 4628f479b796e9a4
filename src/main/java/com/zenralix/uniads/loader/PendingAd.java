/*
 * Wraps a loaded AdRecord with the parameter object and request handle it came from. The record
 * leaves by one of two ways. detachResponse gives it to a caller after applying the parameters
 * once, and clears handler so the record is not recycled later. release, which finalize also
 * calls, returns the record to the owning LoadRequest's pool unless it was detached first, then
 * clears all three fields.
 */
package com.zenralix.uniads.loader;

import ads.AdRecord;
import ads.AdsResult;

import core.WaterfallAd;

public final class PendingAd implements AdsResult {
    public AdRecord response;
    public com.bumptech.glide.load.data.i_2 fetcher;
    public com.blankj.utilcode.util.c handler;

    public PendingAd(com.bumptech.glide.load.data.i_2 visitor, com.blankj.utilcode.util.c pool, AdRecord response) {
        this.fetcher = visitor;
        this.handler = pool;
        this.response = response;

        // Throws NullPointerException for a null response. The cast below throws unless the record
        // is a WaterfallAd.
        response.getClass();

        response.getAdsType();
        response.getAdsProvider();

        int type = ((WaterfallAd) response).config.type;
    }

    public final synchronized AdRecord detachResponse() {
        if (this.response != null && this.fetcher != null) {
            AdRecord adRecord = this.response;
            if (adRecord instanceof WaterfallAd) {
                ((WaterfallAd) adRecord).applyParams(this.fetcher);
            }
            this.fetcher = null;
        }
        this.handler = null;
        return this.response;
    }

    public final synchronized void release() {
        if (this.response != null && this.handler != null) {
            ((LoadRequest) this.handler.b_3).pool.recycle(this.response);
        }
        this.response = null;
        this.fetcher = null;
        this.handler = null;
    }

    @Override
    public final void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
