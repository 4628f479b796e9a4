package com.welrivo.smart.alban.function.ads

import i3.ActivityUtils
import p5.PreferenceFactory
import p5.UserSettingsStore

private object PageAdsControlProvider : (() -> UserSettingsStore?) {
    override fun invoke(): UserSettingsStore {
        // Looks up the "page_ads_control" store through the app context on every call.
        return PreferenceFactory.getInstance(ActivityUtils.getAppContext()).getStore("page_ads_control")
    }
}
