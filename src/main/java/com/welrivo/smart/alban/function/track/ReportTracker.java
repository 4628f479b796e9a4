package com.welrivo.smart.alban.function.track;

import android.app.Application;

import f.e_2;

import kotlin.g_2;
import kotlin.i_2;

public final class ReportTracker {

    public final Application application;

    public final g_2 prefs;
    /**
     * Holds Java's default of 0 until set; this class never assigns it.
     */
    public long lastReportTime;

    public ReportTracker(Application application) {
        e_2.y(application, "application");
        this.application = application;
        this.prefs = i_2.d(new FirebaseTrackerConfiguration$_innerSp$2(this));
    }

}
