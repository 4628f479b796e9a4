/*
 * Tracks live activities in one shared list, oldest first and newest last. Creating or resuming an
 * activity moves it to the end, destroying it removes it, and top() reads the last entry. Every
 * access locks on the list itself.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities, oldest first. mode 0 keeps every activity.
 */
public final class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance of these callbacks shares one list. Code outside this class should
     * also synchronize on it before reading.
     */
    public static final List<Activity> stack = new ArrayList<>();
    public final int mode;

    public ActivityStackCallbacks(int mode) {
        this.mode = mode;
    }

    /** The newest live activity, or null. */
    public static Activity top() {
        synchronized (stack) {
            // An empty list gives null rather than throwing.
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (stack) {
            // Removing first keeps each activity in the list at most once, so a second create or a
            // resume moves it to the top instead of adding a duplicate.
            stack.remove(activity);
            stack.add(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity moves to the top.
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (stack) {
            stack.remove(activity);
        }
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
