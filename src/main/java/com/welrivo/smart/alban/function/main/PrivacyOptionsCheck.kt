/*
 * Decides whether the privacy options entry is shown by writing a Compose Boolean through
 * MineStateHolder. A stored bypass flag settles the question first. Known cached consent data is
 * used next, and otherwise a consent update is requested whose success and failure callbacks share
 * that holder.
 */
package com.welrivo.smart.alban.function.main

import androidx.compose.runtime.MutableState
import utils.ActivityUtils
import com.applovin.impl.j9
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.crashlytics.internal.common.d
import consent.ConsentFailureCallback
import consent.ConsentManager
import java.util.Objects

class PrivacyOptionsCheck(
    private val activity: MaxCMainActivity,
    private val showEu: MutableState<Boolean>
) {
    fun check() {
        val consentManager = ConsentManager.getInstance(ActivityUtils.getAppContext())
        val stateHolder = MineStateHolder(showEu)
        val consentInformation = consentManager.consentInformation
        Objects.toString(consentInformation.privacyOptionsRequirementStatus)
        consentInformation.isConsentFormAvailable

        // The bypass flag overrides all consent data: the entry is hidden and no consent update is
        // requested.
        if (consentManager.prefs.getBoolean("key_bypass_ump", false)) {
            stateHolder.updateState(false)
            return
        }

        // Cached status is used only when it is known and a form is available. For example,
        // REQUIRED with a form shows the entry, NOT_REQUIRED with a form hides it, and UNKNOWN or
        // no form falls through to the update request.
        if (consentInformation.privacyOptionsRequirementStatus != ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
            && consentInformation.isConsentFormAvailable
        ) {
            stateHolder.updateState(
                consentManager.consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            )
        } else consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            j9(consentManager, 7, activity, stateHolder),
            ConsentFailureCallback(stateHolder)
        )
    }

    companion object {

        /**
         * Maps the required-or-not result directly onto the state, after passing the event name
         * and result to d.U.
         */
        fun onPrivacyOptionsResult(showEu: MutableState<Boolean>, isPrivacyOptionsRequired: Boolean) {
            d.U("event_setting_ump_check_result", "isPrivacyOptionsRequired", isPrivacyOptionsRequired)
            if (isPrivacyOptionsRequired) {
                showEu.value = true
            } else {
                showEu.value = false
            }
        }

    }

}
