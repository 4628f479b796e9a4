/*
 * Singleton function object that creates a new AppsFlyerTracker on each invocation.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.AppsFlyerTracker

internal object AppsFlyerTrackerFactory : () -> AppsFlyerTracker {
    override fun invoke(): AppsFlyerTracker = AppsFlyerTracker()
}
