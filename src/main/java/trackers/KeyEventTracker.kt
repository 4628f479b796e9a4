package trackers

import android.content.Context
import android.os.Bundle
import android.util.Log

/** One channel that key events from the ad report server are logged to. */
abstract class KeyEventTracker {
    abstract fun track(context: Context, name: String, properties: Map<*, *>?)

    protected fun toBundle(properties: Map<*, *>?): Bundle = Bundle().apply {
        properties?.forEach { (k, v) -> if (k != null) putString(k.toString(), v?.toString()) }
    }
}

/** Logs to Facebook app events. */
class FacebookTracker : KeyEventTracker() {
    override fun track(context: Context, name: String, properties: Map<*, *>?) {
        if (com.facebook.FacebookSdk.isInitialized()) {
            com.facebook.appevents.AppEventsLogger.newLogger(context).logEvent(name, toBundle(properties))
        }
    }
}

/** Logs to Firebase Analytics. */
class FirebaseTracker : KeyEventTracker() {
    override fun track(context: Context, name: String, properties: Map<*, *>?) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent(name, toBundle(properties))
    }
}

/** The app's own event log (app.tracker.EventTracker through d.S). */
class BiTracker : KeyEventTracker() {
    override fun track(context: Context, name: String, properties: Map<*, *>?) {
        val params = HashMap<String, Any?>()
        properties?.forEach { (k, v) -> if (k != null) params[k.toString()] = v }
        com.google.firebase.crashlytics.internal.common.d.S(null, name, params)
    }
}

/** AppsFlyer is not part of this build: the event is only logged. */
class AppsFlyerTracker : KeyEventTracker() {
    override fun track(context: Context, name: String, properties: Map<*, *>?) {
        Log.d("AppsFlyerTracker", "$name $properties")
    }
}
