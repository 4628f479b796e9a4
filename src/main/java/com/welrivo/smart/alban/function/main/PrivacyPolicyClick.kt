/*
 * Click action that reads one string resource through the application context and a title through
 * the activity, then passes the activity, title and url to b.k.
 */
package com.welrivo.smart.alban.function.main

import utils.ActivityUtils
import com.google.firebase.crashlytics.internal.common.d
import com.google.gson.internal.b
import com.welrivo.smart.alban.R

class PrivacyPolicyClick(
    private val viewModel: MainViewModel,
    private val activity: MaxCMainActivity
) : () -> Unit {
    override fun invoke() {
        d.T("event_privacy_policy_click")
        val url = ActivityUtils.getAppContext().getString(R.string.n4)
        val title = activity.getString(R.string.ll)
        b.k(activity, title, url)
    }

}
