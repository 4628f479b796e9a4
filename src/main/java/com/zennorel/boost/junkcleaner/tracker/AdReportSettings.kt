package com.zennorel.boost.junkcleaner.tracker

/**
 * The app's ad-report settings: the report URL (kept in TrackerConfig.adReportUrl), its key and
 * the providers of extra report parameters.
 */
object AdReportSettings {
    /** The app context, kept in TrackerConfig.context (set by MCApp). */
    @JvmStatic
    var context: android.content.Context?
        get() = TrackerConfig.context
        set(value) {
            TrackerConfig.context = value
        }

    @JvmStatic
    var reportUrl: String
        get() = TrackerConfig.adReportUrl
        set(value) {
            TrackerConfig.adReportUrl = value
        }

    @JvmStatic
    var reportKey: String = ""

    @JvmStatic
    val paramProviders: ArrayList<Any> = ArrayList()
}
