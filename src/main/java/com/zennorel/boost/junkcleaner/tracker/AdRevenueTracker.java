package com.zennorel.boost.junkcleaner.tracker;

import android.app.Application;

import core.AdEvents;

/**
 * Joins the ad SDK's events to the app's ad tracker (AppAnalyticsTracker): listener, which the
 * app adds to the SDK's ad listeners, stores and reports every ad's events there.
 */
public final class AdRevenueTracker {
    public static AdRevenueTracker instance;

    public final AppAnalyticsTracker tracker;
    public final AdEvents.Listener listener;

    public AdRevenueTracker(Application application) {
        TrackerConfig.context = application;
        tracker = new AppAnalyticsTracker(application);
        listener = tracker;
    }
}
