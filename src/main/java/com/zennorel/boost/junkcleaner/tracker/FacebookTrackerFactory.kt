/*
 * Singleton function object that creates a new FacebookTracker on each invocation.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.FacebookTracker

internal object FacebookTrackerFactory : () -> FacebookTracker {
    override fun invoke(): FacebookTracker = FacebookTracker()
}
