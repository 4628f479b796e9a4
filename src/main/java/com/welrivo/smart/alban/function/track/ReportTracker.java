package com.welrivo.smart.alban.function.track;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import kotlin.g_2;
import kotlin.i_2;

public final class ReportTracker implements eventtrack.TrackerLifecycleCallbacks.Listener {

    public final Application application;

    public final g_2 prefs;
    /**
     * Holds Java's default of 0 until set; this class never assigns it.
     */
    public long lastReportTime;

    public ReportTracker(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.prefs = i_2.d(() -> application.getSharedPreferences("active_tracker", android.content.Context.MODE_PRIVATE));
    }

    /** Events not to report (the policy's firebase_event_black_list). */
    public java.util.Set<String> blackList = new java.util.HashSet<>();
    public ActiveTrackConfig config;

    public java.util.Set<String> getBlacklist() { return blackList; }
    public void setBlacklist(java.util.Set<String> blacklist) { this.blackList = blacklist; }

    /** Reports once at start; the alarm and the job report again each interval. */
    public void start() {
        a();
    }

    @Override
    public void onForegroundChanged(int type, boolean foreground) {
        if (foreground) a();
    }

    /**
     * Reports that the app is active: the Firebase event "event_active" with the minutes since the
     * last report, unless black-listed.
     */
    public synchronized void a() {
        long now = System.currentTimeMillis();
        android.content.SharedPreferences sp = (android.content.SharedPreferences) prefs.getValue();
        long last = sp.getLong("last_active_report_time", 0L);
        if (blackList.contains("event_active")) {
            return;
        }
        android.os.Bundle params = new android.os.Bundle();
        params.putLong("since_last_minutes", last == 0 ? -1 : (now - last) / 60000L);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(application).logEvent("event_active", params);
        sp.edit().putLong("last_active_report_time", now).apply();
        lastReportTime = now;
    }

}
