package com.zennorel.boost.junkcleaner.tracker;

import android.app.Application;
import android.util.Log;

import core.AdEvents;

/**
 * Joins the ad SDK's events to the app's ad tracker (AppAnalyticsTracker): shows and clicks of
 * every ad are stored and reported there. The tracker is looked up by name, like the other
 * optional trackers, so the app starts even when it is not part of the build.
 */
public final class AdRevenueTracker {
    public static AdRevenueTracker instance;

    /** The AppAnalyticsTracker, or null when it is not available. */
    public final Object tracker;
    public final AdEvents.Listener listener;

    public AdRevenueTracker(Application application) {
        TrackerConfig.context = application;
        Object created = null;
        try {
            created = Class.forName("com.zennorel.boost.junkcleaner.tracker.AppAnalyticsTracker")
                    .getConstructor(Application.class).newInstance(application);
        } catch (Throwable e) {
            Log.w("AdRevenueTracker", "ad tracker not available", e);
        }
        tracker = created;
        listener = created instanceof AdEvents.Listener ? (AdEvents.Listener) created : (ad, event) -> { };
        AdEvents.listeners.add(listener);
    }
}
