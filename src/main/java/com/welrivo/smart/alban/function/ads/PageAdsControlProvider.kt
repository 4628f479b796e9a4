/*
 * Function object that fetches the page_ads_control preference store through the app context from
 * ActivityUtils on every invocation.
 */
package com.welrivo.smart.alban.function.ads

import utils.ActivityUtils
import prefs.PreferenceFactory
import prefstore.PreferencePage as UserSettingsStore

private object PageAdsControlProvider : (() -> UserSettingsStore?) {
    override fun invoke(): UserSettingsStore {
        return PreferenceFactory.getInstance(ActivityUtils.getAppContext()).getStore("page_ads_control")
    }
}
