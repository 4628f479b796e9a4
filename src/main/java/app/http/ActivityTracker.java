/*
 * Tracks activity lifecycle events and, in mode 0, saves the wall-clock time of the first activity
 * creation ever seen on this install. The time lives in two places: the static
 * AppPrefs.firstOpenUiTime cache, and the "first_open_ui_time" entry of the "matrix" preference
 * store. InfoProvider.buildClientInfo reads the same field and key. Every callback switches on the
 * same final mode, so a tracker's behaviour is fixed once it is built.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import prefs.PreferenceFactory;
import prefstore.PreferenceStore;
import prefstore.PreferenceStoreEditor;

/**
 * Mode 0 records the first time an activity is created. Other modes do no work beyond the Intrinsics.checkNotNullParameter
 * calls.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Only 0 selects the recording behaviour; every other value makes each callback do nothing
     * beyond checking its parameters for null.
     */
    public final int mode;

    public ActivityTracker(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (this.mode) {
            case 0:
                // 记录首次打开APP主界面的时间戳(毫秒)
                if (AppPrefs.firstOpenUiTime == 0L) {
                    // Opens the "matrix" preferences lazily, only if AppPrefs.sp has not already
                    // been set elsewhere.
                    if (AppPrefs.sp == null) {
                        AppPrefs.sp = PreferenceFactory.getInstance(f.e_2.a_5).getPreferences("matrix");
                    }
                    // Loads the stored value into the cache and tests it in one step; a nonzero
                    // value saved by an earlier launch is kept, so the time reflects the first
                    // open ever rather than this process's first.
                    if ((AppPrefs.firstOpenUiTime = AppPrefs.sp.getLong("first_open_ui_time", 0L)) == 0L) {
                        // Only reached when nothing was stored, so the current time becomes the
                        // permanent first-open time and is written back below.
                        AppPrefs.firstOpenUiTime = System.currentTimeMillis();
                        PreferenceStore store = (PreferenceStore) AppPrefs.sp;
                        PreferenceStoreEditor editor = new PreferenceStoreEditor(store);
                        // This editor takes the value first and the key second.
                        editor.putLong(AppPrefs.firstOpenUiTime, "first_open_ui_time");
                        editor.apply();
                    }
                }
                return;
            default:
                // For non-zero modes the Kotlin check throws if activity is null.
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Both arguments are checked here, so a null outState also throws in non-zero
                // modes.
                Intrinsics.checkNotNullParameter(outState, "outState");
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0:
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }
}
