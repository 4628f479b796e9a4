/*
 * Click action that passes the activity's support fragment manager and the string "settings" to
 * b.m, then calls d.T.
 */
package com.welrivo.smart.alban.function.main

import com.google.firebase.crashlytics.internal.common.d
import com.google.gson.internal.b

class RateUsClick(
    private val activity: MaxCMainActivity
) : () -> Unit {
    override fun invoke() {
        b.m(activity.supportFragmentManager, "settings")
        d.T("event_rate_us_click")
    }

}
