/*
 * Reacts to preference changes for the analytics tracker in one of two modes, chosen by kind at
 * construction. Mode 0 reinitializes the Facebook SDK when key_facebook_app_id changes. Any other
 * mode reschedules the tracker's initRunnable on its main handler when fb_log_effective_timestamp
 * changes. TextUtils.equals compares safely even when the changed key is null.
 */
package app.ads.tracking;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.zennorel.boost.junkcleaner.tracker.AppAnalyticsTracker;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final AnalyticsTracker manager;

    public PrefsChangeListener(AppAnalyticsTracker manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // 0：Facebook app id 变化；其他：Facebook 日志生效时间变化
        switch (kind) {
            case 0:
                if (TextUtils.equals(key, "key_facebook_app_id")) {
                    manager.initFacebookSdk();
                }
                break;
            default:
                if (TextUtils.equals("fb_log_effective_timestamp", key)) {
                    Handler mainHandler = manager.mainHandler;
                    // Removing before posting leaves at most one pending copy of initRunnable,
                    // however often the key changes.
                    mainHandler.removeCallbacks(manager.initRunnable);
                    mainHandler.post(manager.initRunnable);
                }
                break;
        }
    }
}
