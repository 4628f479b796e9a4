/*
 * Receives the outcome of one request started by WaterfallAdsLoader.createRequest and feeds it
 * back into that loader. On either outcome it first answers the loader's queued callbacks, updates
 * its failure counter and removes itself from requestingAds. It then hands the outcome to its own
 * delegate, if one is set, and finally calls dispatchPending so the loader can start replacement
 * requests.
 */
package com.zenralix.uniads.loader;

import android.os.SystemClock;

import ads.AdRecord;
import ads.AdsListener;
import ads.AdsResult;

import core.WaterfallAd;

public final class AdsLoadCallback implements AdsListener {
    public final WaterfallAdsLoader loader;
    public AdsListener delegate;

    public AdsLoadCallback(WaterfallAdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(AdsResult result) {
        WaterfallAdsLoader loader = this.loader;
        WaterfallAdsLoader.notifyCallbacks(loader, result);
        // A success resets the counter to 0, so the limit in createRequest counts only failures in
        // a row.
        loader.activeRequests = 0;
        loader.requestingAds.remove(this);
        if (this.delegate != null) {
            try {
                this.delegate.onSuccess(result);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Nobody took the ad: keep it while it is still valid
            AdRecord response = ((PendingAd) result).response;
            // The elapsed-realtime expiry check comes first, then isExpired under the PendingAd
            // lock. The result must be a PendingAd whose record is a WaterfallAd, or the casts
            // throw.
            if ((response == null ? 0L : response.getExpireTime()) > SystemClock.elapsedRealtime()) {
                boolean released;
                PendingAd pendingResult = (PendingAd) result;
                synchronized (pendingResult) {
                    AdRecord remoteResponse = pendingResult.response;
                    if (remoteResponse == null) {
                        released = true;
                    } else {
                        released = ((WaterfallAd) remoteResponse).isExpired();
                    }
                }
                if (!released) {
                    loader.waitingAds.add(result);
                    // Any queued message 5 is removed before a new one is sent 60000 ms ahead, so
                    // each kept ad restarts that single delay.
                    loader.handler.removeMessages(5);
                    loader.handler.sendMessageDelayed(loader.handler.obtainMessage(5), 60000);
                }
            }
        }
        WaterfallAdsLoader.dispatchPending(loader);
    }

    @Override
    public final void onFailure() {
        WaterfallAdsLoader loader = this.loader;
        WaterfallAdsLoader.notifyCallbacks(loader, null);
        // Adds one failure. Once the count reaches maxConcurrent (4), createRequest returns null
        // until a success resets it.
        loader.activeRequests++;
        loader.requestingAds.remove(this);
        if (this.delegate != null) {
            try {
                this.delegate.onFailure();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        WaterfallAdsLoader.dispatchPending(loader);
    }
}
