package appcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import core.AppGlobals;
import holder.ContextHolder;

/**
 * The localized context and the activity on top, as kept by AppGlobals.activityCallbacks.
 */
public final class AppContextHolder {
    private static WeakReference<Activity> top = new WeakReference<>(null);

    /** The context whose resources follow the chosen locale; null before the app is attached. */
    public static Context context;

    private AppContextHolder() {
    }

    /** The last resumed or created activity that is still alive, else the application context. */
    public static Context topActivity() {
        Activity activity = top.get();
        if (activity != null && !activity.isFinishing()) return activity;
        return ContextHolder.context;
    }

    static void setTop(Activity activity) {
        top = new WeakReference<>(activity);
        context = AppGlobals.localizedContext;
    }

    public static final class TopActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { setTop(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { setTop(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) {
            if (top.get() == activity) top = new WeakReference<>(null);
        }
    }
}
