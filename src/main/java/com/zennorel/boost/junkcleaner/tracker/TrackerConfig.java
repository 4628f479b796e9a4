package com.zennorel.boost.junkcleaner.tracker;

import android.content.Context;

/**
 * Where the ad tracker reports: the app context, the ad-report URL (AdReportRequest posts) and
 * the integrity-report URL. Set at app start (AdReportSettings, AdRevenueTracker).
 */
public final class TrackerConfig {
    public static Context context;
    public static String adReportUrl = "";
    public static String integrityReportUrl = "";

    private TrackerConfig() {
    }
}
