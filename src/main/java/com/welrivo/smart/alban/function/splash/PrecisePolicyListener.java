/*
 * Waits on a SharedPreferences change and resumes a suspended coroutine with true once the
 * "precise_policy" flag is set. Each matching change also logs an "event_precise_policy_update"
 * event.
 */
package com.welrivo.smart.alban.function.splash;

import app.tracker.EventTracker;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrivo.smart.alban.MCApp;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import prefs.UserSettingsStore;



import utils.ActivityUtils;

public final class PrecisePolicyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UserSettingsStore preferences;

    public final CancellableContinuation continuation;

    public PrecisePolicyListener(UserSettingsStore preferences, CancellableContinuation continuation) {
        this.preferences = preferences;
        this.continuation = continuation;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key are ignored and leave the continuation pending.
        if (!TextUtils.equals(key, "precise_policy")) {
            return;
        }
        // The value is read from the UserSettingsStore rather than the passed SharedPreferences; a
        // change to false does nothing, so the continuation resumes only with TRUE.
        if (this.preferences.getBoolean("precise_policy", false)) {
            Lazy appLazy = MCApp.lazyInstance;
            EventTracker reporter = EventTracker.of(ActivityUtils.getAppContext());
            reporter.getClass();
            reporter.logEvent("event_precise_policy_update", new HashMap());
            this.continuation.resumeWith(Boolean.TRUE);
        }
    }
}
