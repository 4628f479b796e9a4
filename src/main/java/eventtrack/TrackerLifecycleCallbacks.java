package eventtrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a tracker when the app comes to the foreground and goes to the background, counting
 * started activities. type tells the trackers apart: 0 the event tracker, 1 the active tracker.
 */
public final class TrackerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /** Implemented by a tracker that wants to hear about foreground changes. */
    public interface Listener {
        void onForegroundChanged(int type, boolean foreground);
    }

    public final Object tracker;
    public final int type;
    private int started;

    public TrackerLifecycleCallbacks(Object tracker, int type) {
        this.tracker = tracker;
        this.type = type;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && tracker instanceof Listener) ((Listener) tracker).onForegroundChanged(type, true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0 && tracker instanceof Listener) ((Listener) tracker).onForegroundChanged(type, false);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
