// Stand-in for the ad SDK's app-open ad monitor: when the app returns to the foreground over an
// activity that is not excluded, its "app-open ad" is reported shown and closed at once.
package appopen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;
import java.util.Set;

public class AppOpenMonitor implements DefaultLifecycleObserver {
    public static AppOpenMonitor instance;

    public final Set<ComponentName> excludedActivities = new HashSet<>();
    public int shownCount;
    private Activity current;
    private boolean wasInBackground;

    public AppOpenMonitor(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { current = a; }
            @Override public void onActivityResumed(Activity a) { current = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
        });
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Activity activity = current;
        if (wasInBackground && activity != null && !excludedActivities.contains(activity.getComponentName())) {
            shownCount++;
            Log.i("AppOpenMonitor-stub", "app-open ad shown and closed over " + activity.getComponentName());
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        wasInBackground = true;
    }
}
