package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.zenralix.uniads.loader.LoadRequest;
import com.zenralix.uniads.loader.PendingAd;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsListener;
import ads.AdsResult;

/**
 * The app's message handler: mode picks the owner b_3 whose messages it runs (4 a DataSyncManager,
 * 7 a WaterfallAdsLoader, 8 a LoadRequest).
 */
public final class c extends Handler {
    public final Object b_3;
    public final int mode;

    public c(Object target, Looper looper, int mode) {
        super(looper);
        this.b_3 = target;
        this.mode = mode;
    }

    /** Marks the request as a client-side bidding one (LoadRequest only). */
    public final void b() {
        if (b_3 instanceof LoadRequest) {
            ((LoadRequest) b_3).clientBidding = true;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 4:
                // Message 2: the periodic event upload (DataSyncManager), run now and again in 30 s.
                if (msg.what == 2) {
                    analytics.tracker.DataSyncManager manager = (analytics.tracker.DataSyncManager) b_3;
                    manager.executor.execute(manager.retryHandler);
                    sendEmptyMessageDelayed(2, 30000L);
                }
                break;
            case 7:
                handleLoader((WaterfallAdsLoader) b_3, msg);
                break;
            case 8:
                if (msg.what == 10) {
                    ((LoadRequest) b_3).fill(msg.obj instanceof Long ? (Long) msg.obj : -1L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 1 set an extra (obj a Pair key/value), 2 set the preload counts (arg1 ads kept, arg2 loads at
     * once) and start, 3 preload one ad now, 4 serve a listener, 5 drop expired ads and refill, 6 add
     * a listener told of the next finished load.
     */
    private static void handleLoader(WaterfallAdsLoader loader, Message msg) {
        switch (msg.what) {
            case 1: {
                Pair pair = (Pair) msg.obj;
                loader.extras.put(pair.first, pair.second);
                break;
            }
            case 2:
                loader.pendingLimit = msg.arg1;
                loader.cacheCount = msg.arg2;
                loader.started = true;
                WaterfallAdsLoader.dispatchPending(loader);
                break;
            case 3:
                loader.started = true;
                loader.removeExpired();
                if (loader.waitingAds.isEmpty() && loader.requestingAds.isEmpty()) {
                    loader.createRequest(null);
                }
                break;
            case 4: {
                AdsListener listener = (AdsListener) msg.obj;
                loader.removeExpired();
                if (!loader.waitingAds.isEmpty()) {
                    AdsResult ready = (AdsResult) loader.waitingAds.removeFirst();
                    listener.onSuccess(ready);
                    WaterfallAdsLoader.dispatchPending(loader);
                } else if (loader.createRequest(listener) == null) {
                    listener.onFailure();
                }
                break;
            }
            case 5:
                loader.removeExpired();
                WaterfallAdsLoader.dispatchPending(loader);
                break;
            case 6:
                loader.callbacks.add(msg.obj);
                break;
            default:
                break;
        }
    }
}
