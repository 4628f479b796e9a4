package prefs;

import android.database.ContentObserver;
import android.os.Handler;

import com.bumptech.glide.l_2;

import app.ads.tracking.AnalyticsTracker;

/**
 * Watches the ad event store for the tracker (mode 3): each change runs the LTV check (l_2 case
 * 12) on the tracker's executor.
 */
public final class TrackerObserver extends ContentObserver {
    public final AnalyticsTracker tracker;
    public final int mode;

    public TrackerObserver(AnalyticsTracker tracker, Handler handler, int mode) {
        super(handler);
        this.tracker = tracker;
        this.mode = mode;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (mode == 3) {
            tracker.executor.execute(new l_2(this, 12));
        }
    }
}
