/*
 * Keeps a small stock of loaded ads for one ads type and page, and starts new requests to refill
 * it. createRequest builds and submits a LoadRequest whose parameters carry the size, the
 * activity, registered extras and an AdsLoadCallback. That callback later stores unclaimed ads in
 * waitingAds and calls dispatchPending. dispatchPending drops expired ads and starts requests
 * while waiting plus in-flight ads stay below pendingLimit and in-flight requests stay below
 * cacheCount. AdsLoadCallback updates this loader's lists, counters and callbacks set directly.
 */
package com.zenralix.uniads.loader;

import android.app.Activity;
import android.os.Looper;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import ads.AdRecord;
import ads.AdsClassRegistry;
import ads.AdsListener;
import ads.AdsLoader;
import ads.AdsResult;

import adservice.AdsService;
import core.WaterfallAd;

public final class WaterfallAdsLoader implements AdsLoader {
    /** State of one placement of a request. */
    public enum RequestState { LOADING, LOADED, FAILED }

    public final UniAds.AdsType adsType;
    public final HashSet callbacks;
    /**
     * Caps how many requests dispatchPending keeps in flight at once. It starts at 1.
     */
    public int cacheCount;
    public int width;
    public int height;
    public final com.blankj.utilcode.util.c handler;
    public final HashMap extras;
    public final LinkedList waitingAds;
    public final HashSet requestingAds;
    public final int maxConcurrent;
    public final AdsService service;
    public final UniAdsProto.AdsPage placement;
    public boolean started;
    /**
     * Counts failures in a row. AdsLoadCallback sets it to 0 on success and adds 1 on failure.
     */
    public int activeRequests;
    public Activity activity;
    /**
     * The target for waitingAds plus requestingAds. With the default of 0, dispatchPending starts
     * nothing.
     */
    public int pendingLimit;
    /**
     * Sent as the payload of message 10 on each submit. It holds -1 until set.
     */
    public long lastRequestTime;
    public boolean inFragment;

    public WaterfallAdsLoader(AdsService service, UniAds.AdsType adsType, UniAdsProto.AdsPage placement) {
        // A width and height of -1 are still written into every request's parameters as they
        // stand.
        this.width = -1;
        this.height = -1;
        this.activity = null;
        this.lastRequestTime = -1;
        this.pendingLimit = 0;
        this.inFragment = false;

        extras = new HashMap<>();
        waitingAds = new LinkedList<>();
        requestingAds = new HashSet<>();
        started = false;
        maxConcurrent = 4;
        activeRequests = 0;
        cacheCount = 1;
        callbacks = new HashSet<>();

        this.service = service;
        this.adsType = adsType;
        this.placement = placement;

        handler = new com.blankj.utilcode.util.c(this, Looper.getMainLooper(), 7);
    }

    /**
     * Calls each queued callback once: onSuccess when result is non-null, onFailure when it is
     * null. Each callback's exception is caught so the rest still run, and the set is then
     * emptied, so every callback hears exactly one outcome.
     */
    public static void notifyCallbacks(WaterfallAdsLoader loader, AdsResult result) {
        HashSet callbacks = loader.callbacks;
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            AdsListener callback = (AdsListener) iterator.next();
            try {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        callbacks.clear();
    }

    /**
     * Does nothing before started is true, or once the attached activity is destroyed.
     */
    public static void dispatchPending(WaterfallAdsLoader loader) {
        if (!loader.started) {
            return;
        }
        if (loader.activity != null && loader.activity.isDestroyed()) {
            return;
        }
        // Expired ads are dropped first so they no longer count toward pendingLimit. Example: with
        // pendingLimit 3, one waiting ad, none in flight and cacheCount 1, the first pass starts a
        // request. The second pass sees 1 > 1 fail and stops. The loop also ends as soon as
        // createRequest returns null.
        loader.removeExpired();
        // Start new requests until enough ads are waiting or in flight
        while ((loader.pendingLimit > loader.waitingAds.size() + loader.requestingAds.size()) && loader.cacheCount > loader.requestingAds.size() && loader.createRequest(null) != null) {
        }
    }

    /**
     * Returns null when failures in a row have reached maxConcurrent or the activity is destroyed.
     * Otherwise it returns a new AdsLoadCallback, already added to requestingAds, whose request
     * has been submitted.
     */
    public final AdsLoadCallback createRequest(AdsListener adsListener) {
        // Give up after too many failures in a row
        if (activeRequests >= maxConcurrent) {
            return null;
        }
        if (activity != null && activity.isDestroyed()) {
            return null;
        }
        LoadRequest loadRequest = new LoadRequest(service, adsType, placement);
        int width = this.width;
        int height = this.height;
        // Each write to params is guarded by the submitted flag under the request's lock, so
        // nothing is added once the request has been sent.
        synchronized (loadRequest) {
            if (!loadRequest.submitted) {
                com.bumptech.glide.load.data.i_2 p = loadRequest.params;
                HashMap put = p.a;
                put.put("width", Integer.valueOf(width));
                put.put("height", Integer.valueOf(height));
            }
        }
        Activity activeActivity = activity;
        if (activeActivity != null) {
            synchronized (loadRequest) {
                if (!loadRequest.submitted) {
                    loadRequest.params.a.put("activity", activeActivity);
                }
            }
        }
        // An extra is copied only when its key is registered in AdsClassRegistry.classes and the
        // value is an instance of that class. A null value removes the key, while an unregistered
        // key or a value of the wrong type is left out.
        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
            String key = (String) entry.getKey();
            Object injected = entry.getValue();
            synchronized (loadRequest) {
                if (!loadRequest.submitted) {
                    HashMap bindings = loadRequest.params.a;
                    if (injected != null) {
                        Class expected = (Class) AdsClassRegistry.classes.get((String) key);
                        if (expected != null) {
                            if (expected.isInstance(injected)) {
                                bindings.put(key, injected);
                            } else {
                                injected.toString();
                                expected.toString();
                            }
                        }
                    } else {
                        bindings.remove(key);
                    }
                }
            }
        }
        AdsLoadCallback adsLoadCallback = new AdsLoadCallback(this);
        if (adsListener != null) {
            adsLoadCallback.delegate = adsListener;
        }
        if (inFragment && !loadRequest.submitted) {
            loadRequest.params.a.put("fragment", Boolean.TRUE);
        }
        if (!loadRequest.submitted) {
            loadRequest.params.a.put("callback", adsLoadCallback);
        }
        // Added before submitting, so dispatchPending already counts this request as in flight.
        requestingAds.add(adsLoadCallback);
        long lastRequest = lastRequestTime;
        synchronized (loadRequest) {
            if (!loadRequest.submitted) {
                loadRequest.submitted = true;
                // Setting submitted and sending message 10 in one locked step means the request
                // goes out once, with lastRequestTime as its payload.
                loadRequest.handler.obtainMessage(10, Long.valueOf(lastRequest)).sendToTarget();
            }
        }
        return adsLoadCallback;
    }

    public final void requestLoad(AdsListener adsListener) {
        // Hands the listener over as message 4 on handler instead of calling createRequest
        // directly.
        handler.obtainMessage(4, adsListener).sendToTarget();
    }

    public final void removeExpired() {
        LinkedList linkedList = waitingAds;
        int i = 0;
        while (i < linkedList.size()) {
            PendingAd pendingAd = (PendingAd) ((AdsResult) linkedList.get(i));
            boolean z;
            synchronized (pendingAd) {
                AdRecord adRecord = pendingAd.response;
                // A PendingAd whose record is already null counts as expired.
                z = adRecord == null ? true : ((WaterfallAd) adRecord).isExpired();
            }
            if (z) {
                linkedList.remove(i);
                // Stepping i back keeps the element that slid into slot i from being skipped.
                // Example: [expired A, B] removes A at 0, i goes to -1 and then back to 0, and B
                // is checked.
                i--;
            }
            i++;
        }
    }
}
