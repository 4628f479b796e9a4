/*
 * Singleton function object that creates a new FirebaseTracker on each invocation.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.FirebaseTracker

internal object FirebaseTrackerFactory : () -> FirebaseTracker {
    override fun invoke(): FirebaseTracker = FirebaseTracker()
}
