package utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrivo.smart.alban.function.files.core.utils.ClickThrottle;
import com.welrivo.smart.alban.function.files.core.utils.FastClickChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The application and its activities: the app context, the activity on top, and the way back to
 * the main screen.
 */
public final class ActivityUtils {
    /** The main screen, started by name so this class needs nothing from the screens. */
    public static final String MAIN_ACTIVITY = "com.welrivo.smart.alban.function.main.MaxCMainActivity";

    private static final ClickThrottle clickThrottle = new ClickThrottle();
    private static Application app;
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    /** An instance is only made by com.bumptech.glide.c's companion; kind is kept. */
    public final int kind;

    public ActivityUtils(int kind) {
        this.kind = kind;
    }

    /** Remembers the application and starts following its activities. Later calls do nothing. */
    public static synchronized void init(Application application) {
        if (app != null || application == null) {
            return;
        }
        app = application;
        f.e_2.a_5 = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (activities) {
                    remove(activity);
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    remove(activity);
                }
            }
        });
    }

    private static void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    /** The application: the one given to init, else the process's current application. */
    public static Application getApp() {
        if (app == null) {
            try {
                init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application yet", e);
            }
        }
        return app;
    }

    public static Application currentApp() {
        return getApp();
    }

    /** The application as the app's own class (MCApp) where the caller names it. */
    @SuppressWarnings("unchecked")
    public static <T extends Application> T getMCApp() {
        return (T) getApp();
    }

    public static Context getAppContext() {
        return getApp().getApplicationContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /** The activity on top that is not finishing, or null. */
    public static Activity topActivity() {
        getApp();
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i).get();
                if (a != null && !a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The activity on top, or the app context when no activity is open. */
    public static Context getTopActivity() {
        Activity top = topActivity();
        return top != null ? top : getAppContext();
    }

    public static Context current() {
        return getTopActivity();
    }

    public static Context currentContext() {
        return getTopActivity();
    }

    public static void closeActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Opens the main screen above the current task's screens. */
    public static void launchMain(Context context) {
        Intent intent = new Intent().setClassName(context.getPackageName(), MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The app's config switches. */
    public static config.RemoteConfig getAppConfig() {
        return config.RemoteConfig.getInstance();
    }

    public static void launch(Context context) {
        launchMain(context);
    }

    public static void startMainActivity(Context context) {
        launchMain(context);
    }

    public static void backToHome(Context context) {
        launchMain(context);
    }

    /** The app's one guard against double taps. */
    public static ClickThrottle getClickThrottle() {
        return clickThrottle;
    }

    public static FastClickChecker getFastClickChecker() {
        return clickThrottle;
    }

    public static FastClickChecker clickGuard() {
        return clickThrottle;
    }

    /** Recall: the contents repository the app keeps (RecallPolicyParser's). */
    public static com.welrivo.smart.alban.function.api.NotificationApi recallRepository() {
        return com.welrivo.smart.alban.function.recall.manager.RecallPolicyParser.getInstance().getRecallConfig();
    }

    /** Recall: the notification poster. */
    public static com.welrivo.smart.alban.function.recall.manager.NotificationAlert recallNotifier() {
        return com.welrivo.smart.alban.function.recall.manager.NotificationAlert.getInstance();
    }

    private static final ActivityUtils recallInstance = new ActivityUtils(0);

    /** Recall: the instance the content test screen reads notificationApi from. */
    public static ActivityUtils getInstance() {
        return recallInstance;
    }

    public com.welrivo.smart.alban.function.api.NotificationApi getNotificationApi() {
        return recallRepository();
    }
}
