package com.google.firebase.crashlytics.internal.common

import android.content.Context
import app.tracker.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import utils.ActivityUtils

/**
 * The app's merged event helpers: each call reports one event through app.tracker.EventTracker.
 */
object d {
    /** The carrier name, read once by the analytics tracker. */
    @JvmField
    var c_3: String? = null

    /** Reports name with params; context is the app's when null. */
    @JvmStatic
    fun S(context: Context?, name: String, params: Map<String, *>?) {
        EventTracker.getInstance(context ?: ActivityUtils.getAppContext()).logEvent(name, params)
    }

    /** Reports name without params. */
    @JvmStatic
    fun T(name: String) {
        S(null, name, null)
    }

    /** Reports name with one param. */
    @JvmStatic
    fun U(name: String, key: String, value: Any?) {
        S(null, name, linkedMapOf(key to value))
    }

    /** Reports name with the given params. */
    @JvmStatic
    fun Y(name: String, vararg params: Pair<String, Any?>) {
        S(null, name, linkedMapOf(*params))
    }

    /** Shares flow in scope from now on, replaying the last replay values to new collectors. */
    @JvmStatic
    fun <T> O(flow: Flow<T>, scope: CoroutineScope, replay: Int): Flow<T> =
        flow.shareIn(scope, SharingStarted.Eagerly, replay)
}
