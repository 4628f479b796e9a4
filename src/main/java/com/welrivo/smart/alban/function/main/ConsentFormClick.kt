/*
 * Click action that opens the consent platform's privacy options form over the main activity. It
 * wires the shared ConsentManager, a new ConsentFormCallback wrapped in ConsentFormWrapper, and
 * the click time into the listener that receives the form's result.
 */
package com.welrivo.smart.alban.function.main

import utils.ActivityUtils
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.common.d
import consent.ConsentFormResultListener
import consent.ConsentFormWrapper
import consent.ConsentManager

class ConsentFormClick(
    private val activity: MaxCMainActivity
) : () -> Unit {
    override fun invoke() {
        d.T("event_setting_ump_click")
        val consentManager = ConsentManager.getInstance(ActivityUtils.getAppContext())
        val callback = ConsentFormCallback()
        // Taken before the form opens, so the listener gets the moment of the click rather than
        // the moment the form closes.
        val currentTimeMillis = System.currentTimeMillis()
        val wrapper = ConsentFormWrapper(consentManager, callback)
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            ConsentFormResultListener(consentManager, currentTimeMillis, wrapper)
        )
    }

    companion object {

        fun onPrivacyFormDismissed(error: FormError?, message: String?) {
        }

    }

}
