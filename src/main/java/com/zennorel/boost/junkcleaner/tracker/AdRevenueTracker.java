package com.zennorel.boost.junkcleaner.tracker;

import android.app.Application;

import core.AdEvents;

/**
 * Joins the ad SDK's events to the app's tracker: shows and clicks of every ad are stored and
 * reported through AppAnalyticsTracker (revenue goes through its AdEventTracker.logPaidRevenue).
 */
public final class AdRevenueTracker {
    public static AdRevenueTracker instance;

    public final AppAnalyticsTracker tracker;
    public final AdEvents.Listener listener;

    public AdRevenueTracker(Application application) {
        TrackerConfig.context = application;
        tracker = new AppAnalyticsTracker(application);
        listener = (ad, event) -> {
            if (event == AdEvents.SHOW) {
                tracker.callback.logRecallAfter24h(ad);
            } else if (event == AdEvents.CLICK) {
                tracker.callback.reportAdAction(ad, null);
            }
        };
        AdEvents.listeners.add(listener);
    }
}
