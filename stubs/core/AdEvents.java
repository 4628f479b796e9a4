// Stand-in for the ad mediation SDK core: the ad listeners its loaded ads tell of shows and clicks.
package core;

import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdRecord;

/**
 * Ad events (0 show, 1 click, 2 revenue, 3 reward verify) passed from loaded ads to the app's
 * trackers that registered here.
 */
public final class AdEvents {
    public static final int SHOW = 0;
    public static final int CLICK = 1;
    public static final int REVENUE = 2;
    public static final int REWARD_VERIFY = 3;

    public interface Listener {
        void onAdEvent(AdRecord ad, int event);
    }

    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private AdEvents() {
    }

    public static void dispatch(AdRecord ad, int event) {
        for (Listener listener : listeners) {
            try {
                listener.onAdEvent(ad, event);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
