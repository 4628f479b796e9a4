/*
 * Singleton function object that creates a new BiTracker on each invocation.
 */
package com.zennorel.boost.junkcleaner.tracker

import trackers.BiTracker

internal object BiTrackerFactory : () -> BiTracker {
    override fun invoke(): BiTracker = BiTracker()
}
