// Stand-in for the ad mediation SDK core: how it deals with the app's ad listeners (the ones the app
// adds to AdsService.adListeners): it asks them before each load and tells them of each ad event.
package core;

import java.util.ArrayList;
import java.util.List;

import ads.AdRecord;
import adsdk.AdsSdk;
import adservice.AdsService;
import w5.LimitCallback;
import y5.AdPaidInfo;

/**
 * Ad events (0 show, 1 click, 2 revenue, 3 reward verify) passed from loaded ads to the app's
 * listeners, and the limit check those listeners answer before a load.
 */
public final class AdEvents {
    public static final int SHOW = 0;
    public static final int CLICK = 1;
    public static final int REVENUE = 2;
    public static final int REWARD_VERIFY = 3;

    public interface Listener {
        /** paidInfo is the paid event of a REVENUE event, else null. */
        void onAdEvent(AdRecord ad, int event, AdPaidInfo paidInfo);

        /** Answers whether a new ad may be loaded now. */
        void checkAdLimits(LimitCallback callback);
    }

    private AdEvents() {
    }

    /** The listeners the app added to the service's adListeners. */
    private static List<Listener> listeners() {
        List<Listener> list = new ArrayList<>();
        AdsService service = AdsSdk.service;
        if (service == null) return list;
        synchronized (service.adListeners) {
            for (Object listener : service.adListeners) {
                if (listener instanceof Listener) list.add((Listener) listener);
            }
        }
        return list;
    }

    public static void dispatch(AdRecord ad, int event, AdPaidInfo paidInfo) {
        for (Listener listener : listeners()) {
            try {
                listener.onAdEvent(ad, event, paidInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /** Asks every listener before a load: the reason one blocks with, or null when all allow. */
    public static String checkLimits() {
        String[] blocked = new String[1];
        for (Listener listener : listeners()) {
            listener.checkAdLimits(new LimitCallback() {
                @Override
                public void block(String reason) {
                    blocked[0] = reason;
                }

                @Override
                public void allow() {
                }
            });
        }
        return blocked[0];
    }
}
